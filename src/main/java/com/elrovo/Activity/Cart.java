/*
 * Loads the user's cart from the server each time the screen starts, and rebuilds the list, the
 * total and the checkout button from the answer. A remove request arrives as a local broadcast on
 * the "custom-message" action with a "productid" extra. removeFromCart sends that request and then
 * always reloads through viewCart, so the list changes only after a fresh load. orderId and total
 * are set only by a successful load, and they are what the checkout button passes on.
 */
package com.elrovo.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Adaptors.CartAdaptor;
import com.elrovo.Model.ResponseCart;
import com.elrovo.Model.ResponseModel;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cart's lines and total. A line's remove button reaches this screen as CartAdaptor's local
 * broadcast; checkout opens Checkout with the cart's order id and total.
 */
public class Cart extends AppCompatActivity {
    RecyclerView rvCart;
    TextView tvTotal;
    Button btnCheckout;
    /**
     * Written only by viewCart's success branch, so they stay null until a load with status 200
     * arrives. A later failed reload leaves the previous values in place.
     */
    private String userId, orderId, total;

    /**
     * Registered in onStart and unregistered in onStop, so this screen does not receive broadcasts
     * sent while it is stopped.
     */
    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeFromCart(intent.getStringExtra("productid"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        rvCart = findViewById(R.id.rv_cart);
        tvTotal = findViewById(R.id.tv_total);
        btnCheckout = findViewById(R.id.btn_checkout);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        // The stored user is read once here and its id is used for every request this screen
        // sends.
        userId = SharedPrefManager.getInstance(this).getUser().getUserid();
        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Checkout.class);
                intent.putExtra("orderid", orderId);
                intent.putExtra("total", total);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the reload happens in onStart, coming back from Checkout or any other screen
        // shows the server's current cart.
        LocalBroadcastManager.getInstance(this).registerReceiver(removeReceiver, new IntentFilter("custom-message"));
        viewCart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(removeReceiver);
    }

    public void viewCart() {
        RetrofitClient.getInstance().getApi().viewCart(userId).enqueue(new Callback<ResponseCart>() {
            @Override
            public void onResponse(Call<ResponseCart> call, Response<ResponseCart> response) {
                ResponseCart body = response.body();
                ArrayList<ResponseCart.DataBean> list = new ArrayList<>();
                // Any other answer hides the checkout button. It also shows the server's message,
                // or the HTTP reason when there is no body, both in the total line and in a toast.
                if (body != null && body.getStatus() == 200) {
                    list.addAll(body.getData());
                    orderId = body.getOrderid();
                    total = body.getTotal();
                    tvTotal.setText("Total " + total);
                    btnCheckout.setVisibility(View.VISIBLE);
                } else {
                    String message = body != null ? body.getMessage() : response.message();
                    tvTotal.setText(message);
                    btnCheckout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                // The adapter is replaced in both branches, so a failed load empties the list
                // instead of leaving the old lines on screen.
                rvCart.setAdapter(new CartAdaptor(Cart.this, list));
            }

            @Override
            public void onFailure(Call<ResponseCart> call, Throwable t) {
                // A network failure changes nothing on screen: the list, the total and the button
                // stay as they were.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void removeFromCart(String productId) {
        RetrofitClient.getInstance().getApi().removeFromCart(userId, productId).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // The status is not checked, so the reload below runs even when the server refuses
                // the removal.
                Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
                viewCart();
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
