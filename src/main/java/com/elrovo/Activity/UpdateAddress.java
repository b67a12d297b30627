/*
 * Shows the stored delivery address in seven edit fields, then sends them with the user id as a
 * multipart form. FIELDS, IDS and the values array in onCreate are parallel: position i in each
 * refers to the same part of the address, so all three must change together. Only a body with
 * status 200 replaces the stored address and closes the screen.
 */
package com.elrovo.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrovo.Model.ResponseAddress;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The delivery address, filled from the stored one; save sends it to the server and stores what
 * the server answers.
 */
public class UpdateAddress extends AppCompatActivity {
    /**
     * Form part names, in the same order as IDS. For example, index 3 sends the text of R.id.city
     * under "city".
     */
    private static final String[] FIELDS = {"flat_no", "street", "colony", "city", "state", "pincode", "landmark"};
    private static final int[] IDS = {R.id.flat_no, R.id.street, R.id.colony, R.id.city, R.id.state, R.id.pincode, R.id.landmark};
    EditText[] fields = new EditText[IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ResponseAddress.DataBean address = SharedPrefManager.getInstance(this).getAddress();
        // Ordered to match IDS. getAddress must return an address here, because its getters are
        // called without a check.
        String[] values = {address.getFlat_no(), address.getStreet(), address.getColony(), address.getCity(),
                address.getState(), address.getPincode(), address.getLandmark()};
        for (int i = 0; i < IDS.length; i++) {
            fields[i] = findViewById(IDS[i]);
            fields[i].setText(values[i]);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddress();
            }
        });
    }

    public void updateAddress() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userid", SharedPrefManager.getInstance(this).getUser().getUserid());
        for (int i = 0; i < FIELDS.length; i++) {
            // Each value is trimmed before it is sent; an empty field is sent as an empty part.
            builder.addFormDataPart(FIELDS[i], fields[i].getText().toString().trim());
        }
        RetrofitClient.getInstance().getApi().updateAddress(builder.build()).enqueue(new Callback<ResponseAddress>() {
            @Override
            public void onResponse(Call<ResponseAddress> call, Response<ResponseAddress> response) {
                ResponseAddress body = response.body();
                // The message is shown for every answer, success included, before the status
                // decides what else happens.
                Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseAddress.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // What gets stored is the server's answer, not the typed text, so the stored
                    // address matches what the server returned.
                    SharedPrefManager.getInstance(UpdateAddress.this).saveAddress(list);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseAddress> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
