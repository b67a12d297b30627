/*
 * Requests the logged-in user's order history once, in onCreate, and shows the returned rows in a
 * vertical list through HistoryAdaptor. The user id comes from the stored login, so this screen
 * expects a saved user. A status other than 200, a missing body or a network failure shows a toast
 * and leaves the list without an adapter.
 */
package com.elrovo.Activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Adaptors.HistoryAdaptor;
import com.elrovo.Model.ResponseOrderHistory;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The products of the user's placed orders.
 */
public class OrderHistory extends AppCompatActivity {
    RecyclerView rvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        rvHistory = findViewById(R.id.rv_history);
        // Kept local, because nothing else in this class needs the id after the request is sent.
        String userId = SharedPrefManager.getInstance(this).getUser().getUserid();
        RetrofitClient.getInstance().getApi().orderHistory(userId).enqueue(new Callback<ResponseOrderHistory>() {
            @Override
            public void onResponse(Call<ResponseOrderHistory> call, Response<ResponseOrderHistory> response) {
                ResponseOrderHistory body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseOrderHistory.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // The manager and the adapter are attached together on success. Nothing here
                    // reloads the list, so only reopening the screen fetches it again.
                    rvHistory.setLayoutManager(new LinearLayoutManager(OrderHistory.this));
                    rvHistory.setAdapter(new HistoryAdaptor(OrderHistory.this, list));
                } else {
                    Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseOrderHistory> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
