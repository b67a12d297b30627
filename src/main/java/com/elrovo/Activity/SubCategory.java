/*
 * Fetches the subcategories of one category and shows them in the shared list layout, with a
 * search field that filters the adapter. The category id is read from the intent and passed
 * straight to the request; no stored user is involved. The text watcher is attached inside the
 * success callback, so it always holds the adapter that is on screen.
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

import com.elrovo.Adaptors.SubCategoryAdapter;
import com.elrovo.Model.ResponseSubCategory;
import com.elrovo.R;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subcategories of the category in the "cat_Id" extra, with a search field over their names.
 */
public class SubCategory extends AppCompatActivity {
    EditText etSearch;
    RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        etSearch = findViewById(R.id.et_search);
        rvList = findViewById(R.id.rv_list);
        // Extra keys are case-sensitive, so the sender must use exactly this spelling or the id
        // read here is null.
        subCategoryList(getIntent().getStringExtra("cat_Id"));
    }

    public void subCategoryList(String catId) {
        RetrofitClient.getInstance().getApi().subcategory(catId).enqueue(new Callback<ResponseSubCategory>() {
            @Override
            public void onResponse(Call<ResponseSubCategory> call, Response<ResponseSubCategory> response) {
                ResponseSubCategory body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ArrayList<ResponseSubCategory.DataBean> list = new ArrayList<>();
                    list.addAll(body.getData());
                    // Declared final so the watcher below, created in the same callback, can reach
                    // it.
                    final SubCategoryAdapter adapter = new SubCategoryAdapter(SubCategory.this, list);
                    rvList.setLayoutManager(new LinearLayoutManager(SubCategory.this));
                    rvList.setAdapter(adapter);
                    etSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Runs on each change with the field's full text. Clearing the field
                            // passes an empty string.
                            adapter.filter(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } else {
                    // When the status is not 200 or the body is missing, the list gets no adapter
                    // and the search field stays unwired.
                    Toast.makeText(getApplicationContext(), body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseSubCategory> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
