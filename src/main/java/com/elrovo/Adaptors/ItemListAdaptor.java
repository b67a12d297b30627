/*
 * Shows a searchable list of products, each row with its image, name, first price option and
 * discount, plus an Add button that swaps to plus/minus count controls. Add, plus and minus each
 * post the row's count and the weight and prices it shows to the cart endpoint through addtoCart.
 * Minus below 1 calls removeFromCart instead. Tapping the weight opens a dialog of price options
 * built on PopupAdaptor, and the pick changes what later cart calls send. Click handlers copy the
 * tapped product into adapter-wide fields that every row shares, and the row tap sends them to
 * ProductDescription. filter() rebuilds the shown list from a copy taken at construction.
 */
package com.elrovo.Adaptors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.ProductDescription;
import com.elrovo.Model.ResponseModel;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;
import com.elrovo.interfaces.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows read products from items, which filter() changes in place. A bound row therefore always
 * matches the current filtered list.
 */
public class ItemListAdaptor extends RecyclerView.Adapter<ItemListAdaptor.ItemListViewHolder> {
    Context context;
    private ArrayList<ResponseProducts.DataBean> items;

    private ArrayList<ResponseProducts.DataBean> allItems;
    String productId;
    /**
     * Shared by every row. Each plus or minus tap reloads it from the tapped row's count view
     * before changing it, so a stale value from another row is not used there.
     */
    public int count = 1;
    private String regularPrice;

    private String disPrice;
    String userId;

    /**
     * Used as the Dialog's context in getCategoryDialog, because a dialog window needs an activity
     * rather than the application context.
     */
    Activity activity = null;

    String weight;

    private String catId;

    String subcatId;


    /**
     * Like name, description, image and disc, this holds whichever product was tapped last. It is
     * not per-row state.
     */
    private ArrayList<ResponseProducts.DataBean.PriceBean> priceOptions;
    private String name;
    private String description;
    private String image;
    String disc;
    double Discount;

    /**
     * The given items list is kept by reference and shown directly, so the caller and filter()
     * share one list object.
     */
    public ItemListAdaptor(Context context, ArrayList<ResponseProducts.DataBean> items, Activity activity, String catId, String subcatId,String userId) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.catId = catId;
        this.subcatId = subcatId;
        // allItems is a separate copy of the starting products. filter() clears and refills items
        // in place, which is the caller's list, and rebuilds it from this copy.
        allItems = new ArrayList<>();
        this.allItems.addAll(items);
        this.userId=userId;
    }

    @NonNull
    @Override
    public ItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist, parent, false);
        return new ItemListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ItemListViewHolder viewHolder, final int position) {

        // Only the first price option's discount is shown. It is cut to a whole number, so 12.7
        // becomes 12 and the row shows "12%". Every product needs at least one price option, or
        // get(0) throws here and in the text setters below.
        Discount = items.get(position).getPrice().get(0).getDiscount();
        final int discountValue = (int) Discount;

        viewHolder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.lladdcart.setVisibility(View.VISIBLE);
                viewHolder.cart.setVisibility(View.GONE);

                ItemListAdaptor.this.name = items.get(position).getName();
                ItemListAdaptor.this.description = items.get(position).getDescription();
                ItemListAdaptor.this.image = items.get(position).getImage();
                ItemListAdaptor.this.disc = String.valueOf(discountValue);
                ItemListAdaptor.this.priceOptions = items.get(position).getPrice();

                ItemListAdaptor.this.productId=items.get(position).getProduct_id();
                ItemListAdaptor.this.count = 1;
                // A new Add always starts at quantity 1, whatever the count view showed before.
                addtoCart(viewHolder,productId,count,weight,regularPrice, disPrice);
            }
        });
        viewHolder.imageplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view only ever holds digits set by this adapter, so the parse does not
                // fail. For example "3" becomes 4, the view shows "4", and the cart is sent qty 4.
                ItemListAdaptor.this.count = Integer.parseInt((String) viewHolder.count.getText());
                ItemListAdaptor.this.count++;
                viewHolder.count.setText("" + ItemListAdaptor.this.count);

                ItemListAdaptor.this.name = items.get(position).getName();
                ItemListAdaptor.this.description = items.get(position).getDescription();
                ItemListAdaptor.this.image = items.get(position).getImage();
                ItemListAdaptor.this.disc = String.valueOf(discountValue);
                ItemListAdaptor.this.priceOptions = items.get(position).getPrice();

                ItemListAdaptor.this.productId=items.get(position).getProduct_id();

                addtoCart(viewHolder,productId,count,weight,regularPrice,disPrice);
            }


        });

        viewHolder.imageminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemListAdaptor.this.count = Integer.parseInt((String) viewHolder.count.getText());
                // For example "2" becomes 1 and is re-sent as qty 1, while "1" becomes 0 and takes
                // the branch below.
                ItemListAdaptor.this.count--;


                // Going below 1 swaps back to the add button and takes the product out of the
                // cart. The count view keeps showing the old value.
                if (ItemListAdaptor.this.count < 1) {
                    viewHolder.lladdcart.setVisibility(View.GONE);
                    viewHolder.cart.setVisibility(View.VISIBLE);
                    removeFromCart(items.get(position).getProduct_id());

                } else {

                    viewHolder.count.setText("" + ItemListAdaptor.this.count);
                    ItemListAdaptor.this.name = items.get(position).getName();
                    ItemListAdaptor.this.description = items.get(position).getDescription();
                    ItemListAdaptor.this.image = items.get(position).getImage();
                    ItemListAdaptor.this.disc = String.valueOf(discountValue);
                    ItemListAdaptor.this.priceOptions = items.get(position).getPrice();

                    ItemListAdaptor.this.productId=items.get(position).getProduct_id();

                    addtoCart(viewHolder,productId,count,weight,regularPrice, disPrice);
                }

            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is set before
                // startActivity. Starting an activity from a non-activity context needs that flag.
                Intent intent = new Intent(context.getApplicationContext(), ProductDescription.class);
                ItemListAdaptor.this.name = items.get(position).getName();
                ItemListAdaptor.this.description = items.get(position).getDescription();
                ItemListAdaptor.this.image = items.get(position).getImage();

                ItemListAdaptor.this.disc = String.valueOf(discountValue);
                ItemListAdaptor.this.priceOptions = items.get(position).getPrice();
                ItemListAdaptor.this.productId = items.get(position).getProduct_id();


                Bundle bundle = new Bundle();
                // The full list of price options travels as a parcelable list under "arraylist",
                // so every weight is available to the description screen.
                bundle.putParcelableArrayList("arraylist", ItemListAdaptor.this.priceOptions);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("name", ItemListAdaptor.this.name);
                intent.putExtra("description", ItemListAdaptor.this.description);
                // Sends the shared count, which is the last value any row set, not necessarily
                // this row's.
                intent.putExtra("value", String.valueOf(ItemListAdaptor.this.count));
                intent.putExtra("cat_id", catId);
                intent.putExtra("sub_cat_id", subcatId);
                intent.putExtra("discount", ItemListAdaptor.this.disc);
                intent.putExtra("image", ItemListAdaptor.this.image);
                intent.putExtra("productId", ItemListAdaptor.this.productId);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });


        viewHolder.quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's holder so that the picked option rewrites this row's weight
                // and price views.
                getCategoryDialog(viewHolder, items.get(position).getPrice());
            }
        });


        viewHolder.productname.setText(items.get(position).getName());
        // A reused row starts as the layout does: Add shown, count controls hidden at "1".
        viewHolder.cart.setVisibility(View.VISIBLE);
        viewHolder.lladdcart.setVisibility(View.GONE);
        viewHolder.count.setText("1");
        // Shows the first price option by default. addtoCart later reads these views, so an
        // untouched row is added at this weight and these prices.
        viewHolder.quantity.setText(items.get(position).getPrice().get(0).getWeight());
        viewHolder.price.setText(items.get(position).getPrice().get(0).getRegular_price());
        viewHolder.disprice.setText(items.get(position).getPrice().get(0).getSale_price());
        viewHolder.discount.setText(discountValue + "%");
        // With a null or empty URL nothing is loaded and a recycled view drops its earlier image
        // for the placeholder.
        if (items.get(position).getImage() != null && !items.get(position).getImage().isEmpty()) {
            Picasso.get()
                    .load(items.get(position).getImage())
                    .placeholder(R.drawable.thumbnail)
                    .into(viewHolder.imageView);
        } else {
            Picasso.get().cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.thumbnail);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Both the query and each name are lowercased with the default locale before a substring test.
     * For example "mil" and "MIL" both match "Milk". An empty query restores every product.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the caller's list too, because items is that same list. Products are rebuilt only
        // from allItems, so nothing is lost.
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (ResponseProducts.DataBean product : allItems) {
                if (product.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(product);
                }
            }
        }

        // The whole list may have changed, so every row is rebound rather than individual
        // positions being notified.
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once when the row is created. onBindViewHolder then only sets
     * text, visibility and listeners on them.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView productname,count,mrp;
        final TextView quantity;
        Button cart;
        ImageButton imageminus;
        ImageButton imageplus;
        TextView price;
        TextView disprice;
        LinearLayout lladdcart;
        TextView discount;


        public ItemListViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_img);

            productname=itemView.findViewById(R.id.product_name);

            count=itemView.findViewById(R.id.itemcount);
            imageminus=itemView.findViewById(R.id.minus);
            imageplus=itemView.findViewById(R.id.plus);
            mrp=itemView.findViewById(R.id.tv_mrp);
            price=itemView.findViewById(R.id.standardprice);
            disprice=itemView.findViewById(R.id.effectiveprice);
            quantity=itemView.findViewById(R.id.weight);
            cart=itemView.findViewById(R.id.add);
            lladdcart=itemView.findViewById(R.id.addcartlayout);
            discount=itemView.findViewById(R.id.discount);
        }
    }

    /**
     * Each call builds a new dialog listing the product's price options. Outside taps dismiss it
     * without changing anything.
     */
    private void getCategoryDialog(final ItemListViewHolder holder, final ArrayList<ResponseProducts.DataBean.PriceBean> arrayList) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_category);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_alertdialouge);

        PopupAdaptor categoryAdapter = new PopupAdaptor(dialog.getContext(), arrayList, new PopupAdaptor.GetClick() {
            @Override
            public void onClicked(int pos) {
                // The picked option goes into shared fields and into this row's views. The views
                // are what later cart calls actually send.
                ItemListAdaptor.this.weight = arrayList.get(pos).getWeight();
                Log.e("WEIGHT","" +weight);
                ItemListAdaptor.this.regularPrice = arrayList.get(pos).getRegular_price();
                ItemListAdaptor.this.disPrice = arrayList.get(pos).getSale_price();
                holder.quantity.setText(weight);
                holder.price.setText(arrayList.get(pos).getRegular_price());
                holder.disprice.setText(arrayList.get(pos).getSale_price());
                holder.discount.setText(String.valueOf(arrayList.get(pos).getDiscount()));
                dialog.dismiss();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(dialog.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        dialog.show();
    }


    /**
     * The weight and prices sent are read from the row's text views, so they are the first option
     * or the last one picked in the dialog. qty comes from the count argument.
     */
    public void addtoCart(final ItemListViewHolder holder, String productId, int count, String weight, String regularPrice, String disPrice) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userid", userId);
        builder.addFormDataPart("product_id", productId);
        builder.addFormDataPart("qty", String.valueOf(count));
        builder.addFormDataPart("weight", holder.quantity.getText().toString().trim());
        builder.addFormDataPart("regular_price", holder.price.getText().toString().trim());
        builder.addFormDataPart("sale_price",holder.disprice.getText().toString().trim());


        // The request runs in the background. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, which is where the Toasts must be shown.
        Call<ResponseModel> call = RetrofitClient
                .getInstance().getApi().addCart(builder.build());
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                ResponseModel model = response.body();

                // A status of 200 in the body marks success. Both branches show the server's
                // message, or the HTTP reason when an HTTP error leaves no body.
                if (model != null && model.getStatus() == 200) {
                    Toast.makeText(context,model.getMessage(),Toast.LENGTH_LONG).show();

                }
                else {
                    String alert = model != null ? model.getMessage() : response.message();
                    Toast.makeText(context, alert, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // Runs when no HTTP response was received, for example on a network error, or when
                // the body could not be converted.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Takes the product's line out of the cart and shows the server's message, or the HTTP reason
     * when an HTTP error leaves no body.
     */
    public void removeFromCart(String productId) {
        // Sends userId and the product id only, so the whole product line is removed, not a single
        // unit.
        RetrofitClient.getInstance().getApi().removeFromCart(userId, productId)
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        ResponseModel result = response.body();
                        Toast.makeText(context, result != null ? result.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
