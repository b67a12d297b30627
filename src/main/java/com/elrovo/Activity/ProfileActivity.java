/*
 * Displays the stored user's profile in editable fields and sends edits back to the server. The
 * fields are refilled from SharedPrefManager whenever the screen starts or resumes. A state is
 * picked from a fixed list in a dialog. Saving posts the fields as a multipart form, and on
 * success the returned user replaces the stored one. The mobile number is displayed but never
 * sent, and the address button only opens UpdateAddress.
 */
package com.elrovo.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.icon_text)
    TextView iconText;
    @BindView(R.id.iv_userprofile)
    ImageView ivUserprofile;
    @BindView(R.id.et_fname)
    EditText etFname;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_mobilenumber)
    TextView etMobilenumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_pincode)
    EditText etPincode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save_changes_btn)
    Button saveChangesBtn;
    @BindView(R.id.change_address)
    Button changeAddress;

    /**
     * Assigned by setText from the stored user; Editprofileretrofit sends it, so it holds a value
     * only after onStart has run.
     */
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

    }



    @Override
    protected void onStart() {
        super.onStart();

        // onResume always follows onStart, so on every start the fields are filled twice; the
        // refill in onResume is what covers returning from another screen.
        setText();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling here overwrites anything typed but not saved. For example, a name edited
        // before opening UpdateAddress reverts to the stored name on return.
        setText();
    }

    /**
     * Copies each stored user value into its view; iconText also shows the name.
     */
    private void setText() {

        ResponseBodyLogin.DataBean user = SharedPrefManager.getInstance(this).getUser();
        userId = user.getUserid();
        etFname.setText(user.getName());
        etMobilenumber.setText(user.getMobile());
        etEmail.setText(user.getEmail());
        etState.setText(user.getState());
        etCity.setText(user.getCity());
        etPincode.setText(user.getPincode());
        iconText.setText(user.getName());
    }

    @OnClick({R.id.iv_back, R.id.et_state, R.id.save_changes_btn,R.id.change_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.change_address:
                startActivity(new Intent(getApplicationContext(),UpdateAddress.class));
                break;
            case R.id.save_changes_btn:
                Editprofileretrofit();
                break;
            case R.id.et_state:

                // Fixed list of names. The dialog always opens with the first entry checked,
                // whatever etState already holds.
                String[] states = {"Andhra Pradesh","Arunachal Pradesh","Assam","Bihar","Chhattisgarh","Goa","Gujarat","Haryana","Himachal Pradesh","Jammu and Kashmir","Jharkhand","Karnataka","Kerala","Madhya Pradesh","Maharashtra","Manipur","Meghalaya","Mizoram","Nagaland","Odisha","Punjab","Rajasthan","Sikkim","Tamil Nadu","Telangana","Tripura","Uttar Pradesh","Uttarakhand","West Bengal","Andaman and Nicobar Islands","Chandigarh","Dadar and Nagar Haveli","Daman and Diu","Delhi","Lakshadweep","Puducherry (Pondicherry)"};
                AlertDialog.Builder stateChooser = new AlertDialog.Builder(this);

                // Not cancelable and with no buttons, so the dialog closes only when a state is
                // tapped.
                stateChooser.setCancelable(false);

                stateChooser.setSingleChoiceItems(states, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row checks it before this runs, so the checked position read
                        // from the dialog's list is the tapped state, and its text is copied into
                        // etState.
                        dialog.dismiss();
                        ListView listView = ((AlertDialog)dialog).getListView();
                        Object checkedItem = listView.getAdapter().getItem(listView.getCheckedItemPosition());
                        etState.setText(checkedItem.toString());
                    }
                });
                AlertDialog stateDialog = stateChooser.create();
                stateDialog.show();
                break;
        }
    }



    /**
     * Posts the user id plus the trimmed name, email, state, city and pincode; the mobile number
     * is not included. A body with status 200 toasts the server's message and stores the returned
     * user list through saveUser, so the next setText shows the server's values. Any other status,
     * or no body, toasts the server message or the HTTP reason phrase and leaves the stored user
     * as it was.
     */
    public void  Editprofileretrofit(){

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("userid",userId);
        builder.addFormDataPart("name",etFname.getText().toString().trim());
        builder.addFormDataPart("email",etEmail.getText().toString().trim());
        builder.addFormDataPart("state",etState.getText().toString().trim());
        builder.addFormDataPart("city",etCity.getText().toString().trim());
        builder.addFormDataPart("pincode",etPincode.getText().toString().trim());
        RequestBody requestBody = builder.build();

        Call<ResponseBodyLogin> call = RetrofitClient
                .getInstance()
                .getApi()
                .editprofile(requestBody);

        call.enqueue(new Callback<ResponseBodyLogin>() {
            @Override
            public void onResponse(Call<ResponseBodyLogin> call, Response<ResponseBodyLogin> response) {
                ResponseBodyLogin body = response.body();

                if(body != null && body.getStatus() == 200){

                    Toast.makeText(getApplicationContext(),body.getMessage(), Toast.LENGTH_LONG).show();

                    ArrayList<ResponseBodyLogin.DataBean> user = new ArrayList<>();
                    user.addAll(body.getData());
                    SharedPrefManager.getInstance(ProfileActivity.this).saveUser(user);

                }else {

                    String msg = body != null ? body.getMessage() : response.message();
                    Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBodyLogin> call, Throwable t) {
                // A network failure only toasts the exception message; the stored user and the
                // fields stay as they are.
                Toast.makeText(getApplicationContext(),t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }
}
