/*
 * Keeps the logged-in user's profile and one delivery address as strings in a single private
 * SharedPreferences file, and reads them back as model objects. A lazily created singleton keeps
 * the first Context it receives in a static field, and every method opens the same preference file
 * through it. Login state depends only on whether the stored user id is non-empty. logout clears
 * profile and address together and then starts the Login activity in a new task.
 */
package com.elrovo.SharedPreference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elrovo.Activity.Login;
import com.elrovo.Model.ResponseAddress;
import com.elrovo.Model.ResponseBodyLogin;

import java.util.ArrayList;

public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "usersharedpreference";

    private static final String KEY_ID = "keyid";
    private static final String KEY_USERNAME = "keyusername";
    private static final String KEY_EMAIL = "keyemail";
    private static final String KEY_MOBILE = "keymobile";
    private static final String KEY_STATE = "keystate";
    private static final String KEY_CITY = "keycity";
    private static final String KEY_PINCODE = "keypincode";
    private static final String KEY_IMAGE = "keyimage";

    private static final String KEY_FLATNO = "keyflatno";
    private static final String KEY_STREET = "keystreet";
    private static final String KEY_COLONY = "keycolony";
    /**
     * The doubled letters in these stored keys keep the address's city, state and pincode apart
     * from the profile's KEY_CITY, KEY_STATE and KEY_PINCODE.
     */
    private static final String KEY_ADDRESS_CITY = "keyciity";
    private static final String KEY_ADDRESS_STATE = "keystatee";
    private static final String KEY_ADDRESS_PINCODE = "keypincodee";
    private static final String KEY_LANDMARK = "keylandmark";
    /**
     * Created on the first getInstance call; contexts passed to later calls are ignored.
     */
    private static SharedPrefManager mInstance;
    private static Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void saveUser(ArrayList<ResponseBodyLogin.DataBean> list) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Every element writes the same keys, so only the last one survives: a list of two users
        // stores the second. An empty list writes nothing, but apply still runs.
        for (int i = 0; i < list.size(); i++) {
            editor.putString(KEY_ID, list.get(i).getUserid());
            editor.putString(KEY_USERNAME, list.get(i).getName());
            editor.putString(KEY_EMAIL, list.get(i).getEmail());
            editor.putString(KEY_MOBILE, list.get(i).getMobile());
            editor.putString(KEY_STATE, list.get(i).getState());
            editor.putString(KEY_CITY, list.get(i).getCity());
            editor.putString(KEY_PINCODE, list.get(i).getPincode());
            editor.putString(KEY_IMAGE, list.get(i).getImage());


        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // isLoggedIn sees the new id straight away.
        editor.apply();
    }

    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // A missing id reads as "", so this is false before saveUser and after logout.
        return !sharedPreferences.getString(KEY_ID, "").isEmpty();
    }

    public ResponseBodyLogin.DataBean getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The id defaults to "" while the other fields default to null; with no stored user the
        // result is a bean with an empty id rather than null.
        return new ResponseBodyLogin.DataBean(
                sharedPreferences.getString(KEY_ID, ""),
                sharedPreferences.getString(KEY_USERNAME, null),
                sharedPreferences.getString(KEY_EMAIL, null),
                sharedPreferences.getString(KEY_MOBILE, null),
                sharedPreferences.getString(KEY_STATE, null),
                sharedPreferences.getString(KEY_CITY, null),
                sharedPreferences.getString(KEY_PINCODE, null),
                sharedPreferences.getString(KEY_IMAGE, null)
        );
    }

    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes the address keys as well as the profile keys, so getAddress returns all
        // nulls afterwards.
        editor.clear();
        editor.apply();
        Intent intent = new Intent(mCtx, Login.class);
        // The new-task flag is needed because mCtx may not be an Activity context, and starting an
        // activity from such a context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    public void saveAddress(ArrayList<ResponseAddress.DataBean> list) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // As in saveUser, each element overwrites the same keys, so only the last address is kept.
        for (int i = 0; i < list.size(); i++) {

            editor.putString(KEY_FLATNO, list.get(i).getFlat_no());
            editor.putString(KEY_STREET, list.get(i).getStreet());
            editor.putString(KEY_COLONY, list.get(i).getColony());
            editor.putString(KEY_ADDRESS_CITY, list.get(i).getCity());
            editor.putString(KEY_ADDRESS_STATE, list.get(i).getState());
            editor.putString(KEY_ADDRESS_PINCODE, list.get(i).getPincode());
            editor.putString(KEY_LANDMARK, list.get(i).getLandmark());
        }
        editor.apply();
    }

    public ResponseAddress.DataBean getAddress() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Every field defaults to null, so with no saved address this returns a bean whose fields
        // are all null.
        return new ResponseAddress.DataBean(
                sharedPreferences.getString(KEY_FLATNO, null),
                sharedPreferences.getString(KEY_STREET, null),
                sharedPreferences.getString(KEY_COLONY, null),
                sharedPreferences.getString(KEY_ADDRESS_CITY, null),
                sharedPreferences.getString(KEY_ADDRESS_STATE, null),
                sharedPreferences.getString(KEY_ADDRESS_PINCODE, null),
                sharedPreferences.getString(KEY_LANDMARK, null)
        );
    }
}
