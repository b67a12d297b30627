/*
 * Shows the stored user's product list and filters it as the search bar text changes. onCreateView
 * inflates the layout, binds the views through ButterKnife and reads the user id from
 * SharedPrefManager. It then enqueues the product request. Only a successful response builds the
 * adapter and attaches a text watcher, which passes each edit of the search text to the adapter's
 * filter. Any other outcome shows a toast and leaves the list empty.
 */
package com.elrovo.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrovo.Activity.MainActivity;
import com.elrovo.Adaptors.SearchListAdaptor;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment {
    /**
     * Read once per onCreateView and used both as the request's userid field and as an adapter
     * argument.
     */
    private String userId;

    @BindView(R.id.search_bar)
    EditText searchBar;
    @BindView(R.id.search_bar_layout)
    LinearLayout searchBarLayout;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Holds the binding returned by ButterKnife.bind; its unbind nulls the three view fields and
     * removes the search bar's click listener.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding has to come before productList, because the response callback writes to rvSearch
        // and searchBar.
        unbinder = ButterKnife.bind(this, view);

        // With no stored login, getUser gives an empty id (never null), so the request still goes
        // out with an empty userid.
        userId = SharedPrefManager.getInstance(getActivity()).getUser().getUserid();
        productList();

        // Assigned after the request is enqueued; Retrofit on Android delivers callbacks later on
        // the main thread, so this is set before the callbacks use it.
        activity = (MainActivity) getActivity();


        return view;

    }

    MainActivity activity;

    public void productList() {
        // The two empty strings fill the cat_id and sub_cat_id form fields; enqueue returns at
        // once and the result arrives in one of the callbacks below.
        RetrofitClient.getInstance().getApi().getProducts(userId, "", "").enqueue(new Callback<ResponseProducts>() {
            @Override
            public void onResponse(Call<ResponseProducts> call, Response<ResponseProducts> response) {
                ResponseProducts rp = response.body();
                // rp is null when an HTTP error leaves no parsed body; getStatus is the status
                // field inside the body, not the HTTP code.
                if (rp != null && rp.getStatus() == 200) {
                    ArrayList<ResponseProducts.DataBean> list = new ArrayList<>();
                    list.addAll(rp.getData());
                    final SearchListAdaptor adapter = new SearchListAdaptor(getActivity(), list, activity, userId);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvSearch.setLayoutManager(layoutManager);
                    rvSearch.setAdapter(adapter);
                    // The watcher is added only here, so search works only after the list has
                    // loaded.
                    searchBar.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each change passes the whole current text, not just the edited part:
                            // typing "ab" filters on "a" and then on "ab".
                            adapter.filter(s.toString());

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    // Any status other than 200 shows the server's message instead of a list, or
                    // the HTTP reason when an HTTP error leaves no body.
                    String msg = rp != null ? rp.getMessage() : response.message();
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseProducts> call, Throwable t) {
                // Reached on network or conversion failure, with no response to read; the toast
                // shows the exception's message.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.search_bar)
    public void onViewClicked() {

    }
}
