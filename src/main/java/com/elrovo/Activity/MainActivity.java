/*
 * Builds the home screen from two independent server requests: one fills the image slider and one
 * fills a two-column category grid. They run in parallel, and each reports its own failure as a
 * toast. A single click handler serves all six buttons by view id. Search is a fragment added over
 * the container on the back stack. A back-stack listener hides the home layout while any entry
 * exists, so whatever pops the fragment, the Home button or Back, brings the home content back.
 */
package com.elrovo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrovo.Adaptors.MainCategoryAdapter;
import com.elrovo.Adaptors.SlidingImage_Adapter;
import com.elrovo.Fragment.SearchFragment;
import com.elrovo.Model.ResponseMainCategory;
import com.elrovo.Model.ResponseSlider;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the slider and the main categories, with ways to search, the cart, the orders, the
 * profile and logging out. Search is shown in place of home, and Back returns to home.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager slider;
    RecyclerView rvCategory;
    LinearLayout llHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slider = findViewById(R.id.slider);
        rvCategory = findViewById(R.id.rv_category);
        llHome = findViewById(R.id.ll_home);
        // Every listed id must exist in activity_main; otherwise findViewById returns null and
        // setting the listener throws.
        int[] buttons = {R.id.btn_home, R.id.btn_search, R.id.btn_cart, R.id.btn_orders, R.id.btn_profile, R.id.btn_logout};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of 0 means no search fragment is showing, so home is visible; any entry
                // hides it.
                llHome.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        getSlider();
        getCategories();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                // Popping an empty back stack has no effect, so tapping Home while already home
                // changes nothing.
                getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_search:
                // Search is added only when the stack is empty, so repeated taps do not stack
                // several search fragments.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, new SearchFragment())
                            .addToBackStack(null)
                            .commit();
                }
                break;
            case R.id.btn_cart:
                startActivity(new Intent(getApplicationContext(), Cart.class));
                break;
            case R.id.btn_orders:
                startActivity(new Intent(getApplicationContext(), OrderHistory.class));
                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                break;
            case R.id.btn_logout:
                // Calls the stored-session logout and then closes this activity without starting
                // any other screen.
                SharedPrefManager.getInstance(this).logout();
                finish();
                break;
        }
    }

    public void getSlider() {
        RetrofitClient.getInstance().getApi().getdata().enqueue(new Callback<ResponseSlider>() {
            @Override
            public void onResponse(Call<ResponseSlider> call, Response<ResponseSlider> response) {
                ResponseSlider body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseSlider.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // The slider adapter is set only on success; a failure leaves the pager
                    // without an adapter.
                    slider.setAdapter(new SlidingImage_Adapter(MainActivity.this, list));
                } else {
                    Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlider> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getCategories() {
        RetrofitClient.getInstance().getApi().maincategory().enqueue(new Callback<ResponseMainCategory>() {
            @Override
            public void onResponse(Call<ResponseMainCategory> call, Response<ResponseMainCategory> response) {
                ResponseMainCategory body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseMainCategory.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // The layout manager is set only on success, so after a failure the grid has
                    // neither a manager nor an adapter.
                    rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    rvCategory.setAdapter(new MainCategoryAdapter(MainActivity.this, list));
                } else {
                    Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseMainCategory> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
