/*
 * Shows one product and lets the user add it to the cart. The name, HTML description, image,
 * discount and category ids come from the launching intent, and the price options arrive as a
 * parcelable list. onStart fills the views and then requests related products for the same
 * category and subcategory into a horizontal list. Tapping the weight opens a dialog that swaps in
 * another price option, and the add, plus and minus buttons edit a quantity that lives only as the
 * text of itemcount. addtoCart posts whatever the weight, price and quantity views show at that
 * moment, so the views themselves carry the cart data.
 */
package com.elrovo.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovo.Adaptors.PopupAdaptor;
import com.elrovo.Adaptors.RecyclerList;
import com.elrovo.Model.ResponseModel;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDescription extends AppCompatActivity {


    private String userId;
    private String productId;
    /**
     * Price options read from the intent in onStart. Index 0 is displayed first, and the weight
     * dialog indexes into this same list; onStart assigns it before any click can reach the
     * dialog.
     */
    ArrayList<ResponseProducts.DataBean.PriceBean> list;

    /**
     * Scratch value only: each plus or minus click reparses the quantity from itemcount's text, so
     * nothing in this field survives between clicks.
     */
    private int count;


    /**
     * Category and subcategory ids from the intent. productList sends them, so they must be
     * assigned before it is called, as onStart does.
     */
    private String catid;
    private String sub_cat_id;
    private String image;

    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.imageView)
    AppCompatImageView imageView;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.symbolrupees)
    TextView symbolrupees;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.minus)
    ImageButton minus;
    @BindView(R.id.itemcount)
    TextView itemcount;
    @BindView(R.id.plus)
    ImageButton plus;
    @BindView(R.id.addcartlayout)
    LinearLayout addcartlayout;
    @BindView(R.id.product_description)
    TextView productDescription;
    @BindView(R.id.addcart)
    Button addcart;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.first_recycler_view)
    RecyclerView firstRecyclerView;
    @BindView(R.id.add)
    Button add;
    @BindView(R.id.regprice)
    TextView regprice;
    @BindView(R.id.discountt)
    TextView discountt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so everything below is redone
        // on every return. For example, picking the second weight, opening another screen and
        // coming back shows the first weight again and fetches the product list anew.
        userId = SharedPrefManager.getInstance(this).getUser().getUserid();
        Bundle bundle = getIntent().getExtras();
        list = bundle.getParcelableArrayList("arraylist");
        Log.e("SIZEEEEEEE", String.valueOf(list.size()));
        // The first price option is shown by default
        for (int i = 0; i < list.size(); i++) {
            weight.setText(String.valueOf(list.get(0).getWeight()));
            Log.e("WEIGHTTTTT", String.valueOf(list.get(i).getWeight()));
            regprice.setText(list.get(0).getRegular_price());
            productPrice.setText(list.get(0).getSale_price());

        }
        productName.setText(getIntent().getStringExtra("name"));
        // Html.fromHtml turns the description's markup into styled text instead of showing raw
        // tags.
        productDescription.setText(Html.fromHtml(getIntent().getStringExtra("description")));
        catid = getIntent().getStringExtra("cat_id");
        sub_cat_id = getIntent().getStringExtra("sub_cat_id");
        // The first discount shown comes from the intent, not from a price option; choosing an
        // option in the dialog replaces it with that option's own discount.
        discountt.setText(getIntent().getStringExtra("discount") + "%");

        image = getIntent().getStringExtra("image");
        productId = getIntent().getStringExtra("productId");
        // Placed after catid and sub_cat_id are read, because the request sends both.
        productList();
        // Without an image URL the view keeps its layout image; with one, Picasso shows the
        // placeholder until the download completes.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image)
                    .placeholder(R.drawable.cat)
                    .into(imageView);
        }
    }

    @OnClick({R.id.back_button, R.id.weight, R.id.minus, R.id.plus, R.id.addcart, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_button:
                finish();
                break;
            case R.id.weight:
                getCategoryDialog(list);
                break;
            case R.id.minus:
                // The quantity is read back from the view text, not from count. Dropping below 1
                // swaps the stepper back for the add button but leaves itemcount's text alone:
                // with 1 showing, minus hides the stepper, and a later add shows 1 again.
                count = Integer.parseInt((String) itemcount.getText());
                count--;
                if (count < 1) {
                    addcartlayout.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                } else {
                    itemcount.setText("" + count);
                }
                break;
            case R.id.plus:
                count = Integer.parseInt((String) itemcount.getText());
                // No upper bound: 3 becomes 4, and so on.
                count++;
                itemcount.setText("" + count);
                break;
            case R.id.addcart:
                addtoCart();
                break;
            case R.id.add:
                // Only reveals the quantity stepper; nothing is sent until the add-to-cart button
                // is pressed.
                add.setVisibility(View.GONE);
                addcartlayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Lists the price options in a dialog. Touching outside closes it with the views unchanged.
     * Tapping row pos copies that option's weight, regular price, sale price and discount into the
     * views, then closes the dialog.
     */
    private void getCategoryDialog(ArrayList<ResponseProducts.DataBean.PriceBean> list) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_category);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_alertdialouge);
        PopupAdaptor adapter = new PopupAdaptor(dialog.getContext(), list, new PopupAdaptor.GetClick() {
            @Override
            public void onClicked(int pos) {
                weight.setText(list.get(pos).getWeight());
                Log.e("WEIGHT", "" + weight);
                regprice.setText(list.get(pos).getRegular_price());
                productPrice.setText(list.get(pos).getSale_price());
                discountt.setText(String.valueOf(list.get(pos).getDiscount()) + "%");
                dialog.dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        dialog.show();
    }


    /**
     * Asks the API for products matching the user, category and subcategory. A body with status
     * 200 fills firstRecyclerView horizontally. A missing body or any other status toasts the
     * server's message, or the HTTP reason phrase when there is no body. A network failure toasts
     * the exception message. Retrofit delivers these callbacks on the main thread, so they may
     * touch views directly.
     */
    public void  productList(){

        Call<ResponseProducts> call = RetrofitClient
                .getInstance()
                .getApi()
                .getProducts(userId,catid,sub_cat_id);

        call.enqueue(new Callback<ResponseProducts>() {
            @Override
            public void onResponse(Call<ResponseProducts> call, Response<ResponseProducts> response) {
                ResponseProducts cat = response.body();

                if(cat != null && cat.getStatus() == 200){

                    // The received data is copied into a new list before being handed to the
                    // adapter.
                    ArrayList<ResponseProducts.DataBean> productList = new ArrayList<>();
                    productList.addAll(cat.getData());

                    RecyclerList adapter = new RecyclerList(getApplicationContext(),productList);

                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL,false);
                    firstRecyclerView.setLayoutManager(manager);
                    firstRecyclerView.setAdapter(adapter);

                }else {

                    String msg = cat != null ? cat.getMessage() : response.message();
                    Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseProducts> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Builds a multipart form from the user id, the product id and the trimmed texts of itemcount,
     * weight, regprice and productPrice, so the option and quantity currently on screen are what
     * get sent. A spinner dialog covers the screen while the request runs. It is dismissed in all
     * three outcomes (success, server error, network failure) before a toast reports the message.
     */
    public void  addtoCart(){


        MultipartBody.Builder  builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        builder.addFormDataPart("userid",userId);
        builder.addFormDataPart("product_id",productId);

        builder.addFormDataPart("qty",itemcount.getText().toString().trim());
        builder.addFormDataPart("weight",weight.getText().toString().trim());
        Log.e("Weight",weight.getText().toString().trim());
        builder.addFormDataPart("regular_price",regprice.getText().toString().trim());
        builder.addFormDataPart("sale_price",productPrice.getText().toString().trim());

        RequestBody requestBody = builder.build();

        Call<ResponseModel> call = RetrofitClient
                .getInstance()
                .getApi()
                .addCart(requestBody);

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMax(100);
        pd.setMessage("Please wait....");
        pd.setTitle("Processing");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                ResponseModel body = response.body();

                if(body != null && body.getStatus() == 200){
                    pd.dismiss();

                    Toast.makeText(getApplicationContext(),body.getMessage(), Toast.LENGTH_LONG).show();

                }else {
                    pd.dismiss();
                    String msg = body != null ? body.getMessage() : response.message();
                    Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }
}
