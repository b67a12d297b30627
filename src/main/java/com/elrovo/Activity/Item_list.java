/*
 * Fetches the products for a category and subcategory pair and shows them in a list whose adapter
 * can narrow them by a search string. Both ids arrive as intent extras. Together with the stored
 * user id, they are sent to the server and also handed to ItemListAdaptor. The search field is
 * wired only after a successful load, so typing before the list arrives has no effect.
 */
package com.elrovo.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Adaptors.ItemListAdaptor;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The products of the "cat_id" and "sub_cat_id" extras, with a search field over their names.
 */
public class Item_list extends AppCompatActivity {
    EditText etSearch;
    RecyclerView rvList;
    /**
     * catId or subCatId is null when the intent lacks that extra, and the value is passed on
     * unchanged.
     */
    private String userId, catId, subCatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        etSearch = findViewById(R.id.et_search);
        rvList = findViewById(R.id.rv_list);
        userId = SharedPrefManager.getInstance(this).getUser().getUserid();
        catId = getIntent().getStringExtra("cat_id");
        subCatId = getIntent().getStringExtra("sub_cat_id");
        productList();
    }

    public void productList() {
        RetrofitClient.getInstance().getApi().getProducts(userId, catId, subCatId).enqueue(new Callback<ResponseProducts>() {
            @Override
            public void onResponse(Call<ResponseProducts> call, Response<ResponseProducts> response) {
                ResponseProducts body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseProducts.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // Declared final so the text watcher below can call filter on this same
                    // adapter instance.
                    final ItemListAdaptor adapter = new ItemListAdaptor(Item_list.this, list, Item_list.this, catId, subCatId, userId);
                    rvList.setLayoutManager(new LinearLayoutManager(Item_list.this));
                    rvList.setAdapter(adapter);
                    // The watcher is added inside the success callback, so it exists only once a
                    // list is on screen.
                    etSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Runs on every keystroke with the whole current text. Clearing the
                            // field passes an empty string.
                            adapter.filter(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } else {
                    // When the status is not 200, the list never gets a layout manager or an
                    // adapter, and the search field stays unwired.
                    Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseProducts> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
