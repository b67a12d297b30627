/*
 * Decides at launch whether to skip the login form. When it does not, it sends the trimmed mobile
 * and password to the server. A body with status 200 has its user data saved through
 * SharedPrefManager before MainActivity opens, so the screens that follow can read the user from
 * storage. openHome finishes this activity, so Back from home does not return to the form.
 */
package com.elrovo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher screen: a stored login goes straight on to MainActivity, otherwise the user logs in
 * with mobile and password.
 */
public class Login extends AppCompatActivity {
    EditText etMobile;
    EditText etPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a login is already stored, this returns before setContentView, so the fields below
        // are never looked up and stay null.
        if (SharedPrefManager.getInstance(this).isLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    public void login() {
        RetrofitClient.getInstance().getApi()
                .login(etMobile.getText().toString().trim(), etPassword.getText().toString().trim())
                .enqueue(new Callback<ResponseBodyLogin>() {
                    @Override
                    public void onResponse(Call<ResponseBodyLogin> call, Response<ResponseBodyLogin> response) {
                        ResponseBodyLogin body = response.body();
                        if (body != null && body.getStatus() == 200) {
                            ArrayList<ResponseBodyLogin.DataBean> user = new ArrayList<>();
                            user.addAll(body.getData());
                            // Saving has to come before openHome, because the next screens read
                            // the user id from storage in their onCreate.
                            SharedPrefManager.getInstance(Login.this).saveUser(user);
                            openHome();
                        } else {
                            // A failed login keeps the form open with what was typed. The toast
                            // shows the server's message, or the HTTP reason when there is no
                            // body.
                            Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBodyLogin> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
