/*
 * Shows search results as product rows whose weight, prices and discount come from each product's
 * first price option. From a row the user can add the product to a server-side cart, change its
 * quantity, pick another price option or open its details. Row buttons post through addtoCart or
 * removeFromCart, and each server reply is shown as a Toast. The listeners write into shared
 * adapter fields (name, prices, weight, count and others) just before using them, so these fields
 * hold whichever row was last touched. filter rebuilds the shown list from the full copy kept at
 * construction.
 */
package com.elrovo.Adaptors;

import android.annotation.SuppressLint;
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

public class SearchListAdaptor extends RecyclerView.Adapter<SearchListAdaptor.ItemListViewHolder> {
    /**
     * Adapter-wide quantity, not per row. The plus and minus handlers reread the row's count text
     * before changing it, and the item click forwards whatever value was last stored here.
     */
    public int count = 1;
    private ArrayList<ResponseProducts.DataBean> items;
    Context context;
    String weight;

    private String name;
    private String description;
    private String regularPrice;
    private String disPrice;
    ArrayList<ResponseProducts.DataBean.PriceBean> priceOptions;
    private String image;
    private String catId;
    String subcatId;
    String disc;
    String productId;
    double Discount;
    String userId;
    private ArrayList<ResponseProducts.DataBean> allItems;

    Activity activity = null;

    /**
     * The passed list becomes the displayed list and is cleared and refilled in place by filter.
     * allItems is a separate copy of the full set, so filtering can always rebuild from every
     * product.
     */
    public SearchListAdaptor(Context context, ArrayList<ResponseProducts.DataBean> items, Activity activity, String userId) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
        this.userId = userId;
    }

    @NonNull
    @Override
    public ItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist, parent, false);
        return new ItemListViewHolder(view);
}

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ItemListViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The first price option is the row's default. Its discount is truncated to a whole number
        // for display, so 12.5 becomes 12 and shows as "12%". The listeners below capture
        // discountValue and position from this bind.
        Discount = items.get(position).getPrice().get(0).getDiscount();

        int discountValue = (int) Discount;

        // Add swaps the Add button for the count controls, resets the shared count and posts a
        // quantity of 1.
        viewHolder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.lladdcart.setVisibility(View.VISIBLE);
                viewHolder.cart.setVisibility(View.GONE);
                name = items.get(position).getName();
                regularPrice = items.get(position).getPrice().get(0).getRegular_price();
                disPrice = items.get(position).getPrice().get(0).getSale_price();
                description = items.get(position).getDescription();
                image = items.get(position).getImage();
                weight = items.get(position).getPrice().get(0).getWeight();
                disc = String.valueOf(discountValue);
                priceOptions = items.get(position).getPrice();
                productId = items.get(position).getProduct_id();
                count = 1;
                addtoCart(viewHolder, productId, count, weight,regularPrice,disPrice);
            }
        });
        viewHolder.imageplus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // This adapter only ever sets the count text to digits, so parsing it gives the
                // row's current quantity. For example "2" becomes 3, is shown, and 3 is posted;
                // qty carries the new total, not an increment.
                count = Integer.parseInt((String) viewHolder.count.getText());
                count++;
                viewHolder.count.setText("" + count);
                name = items.get(position).getName();
                regularPrice = items.get(position).getPrice().get(0).getRegular_price();
                disPrice = items.get(position).getPrice().get(0).getSale_price();
                description = items.get(position).getDescription();
                image = items.get(position).getImage();
                weight = items.get(position).getPrice().get(0).getWeight();
                disc = String.valueOf(discountValue);
                priceOptions = items.get(position).getPrice();
                productId = items.get(position).getProduct_id();
                addtoCart(viewHolder, productId, count, weight,regularPrice,disPrice);

            }
        });
        // Going below 1 restores the Add button and takes the product out of the cart. The count
        // text is left unchanged, e.g. 1 to 0 still shows "1".
        viewHolder.imageminus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                count = Integer.parseInt((String) viewHolder.count.getText());
                count--;
                if (count < 1) {
                    viewHolder.lladdcart.setVisibility(View.GONE);
                    viewHolder.cart.setVisibility(View.VISIBLE);
                    removeFromCart(items.get(position).getProduct_id());
                } else {
                    // Still at 1 or more: show the lower count and post it, so "3" becomes 2 and
                    // qty 2 is sent.
                    viewHolder.count.setText("" + count);
                    name = items.get(position).getName();
                    regularPrice = items.get(position).getPrice().get(0).getRegular_price();
                    disPrice = items.get(position).getPrice().get(0).getSale_price();
                    description = items.get(position).getDescription();
                    image = items.get(position).getImage();
                    weight = items.get(position).getPrice().get(0).getWeight();
                    disc = String.valueOf(discountValue);
                    priceOptions = items.get(position).getPrice();
                    productId = items.get(position).getProduct_id();
                    addtoCart(viewHolder, productId, count, weight,regularPrice,disPrice);

                }

            }
        });
        // Opens the details screen with the product's fields as string extras and its price
        // options as a Parcelable list under "arraylist".
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), ProductDescription.class);
                name = items.get(position).getName();
                regularPrice = items.get(position).getPrice().get(0).getRegular_price();
                disPrice = items.get(position).getPrice().get(0).getSale_price();
                description = items.get(position).getDescription();
                image = items.get(position).getImage();
                weight = items.get(position).getPrice().get(0).getWeight();
                disc = String.valueOf(discountValue);
                priceOptions = items.get(position).getPrice();
                productId = items.get(position).getProduct_id();
                catId = items.get(position).getCat_id();
                subcatId = items.get(position).getSub_cat_id();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("arraylist", priceOptions);
                // Needed because the activity is started from the application context, which is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("name", name);
                intent.putExtra("price", regularPrice);
                intent.putExtra("description", description);
                intent.putExtra("disprice", disPrice);
                // This is the adapter-wide count, which may have been set by another row's
                // buttons.
                intent.putExtra("value", String.valueOf(count));
                intent.putExtra("weight", weight);
                intent.putExtra("cat_id", catId);
                intent.putExtra("sub_cat_id", subcatId);
                intent.putExtra("discount", disc);
                intent.putExtra("image", image);
                intent.putExtra("productId", productId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }


        });
        // Tapping the weight label opens the price-option picker for this product.
        viewHolder.quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCategoryDialog(viewHolder, items.get(position).getPrice());
            }
        });
        viewHolder.productname.setText(items.get(position).getName());
        // A reused row starts as the layout does: Add shown, count controls hidden at "1".
        viewHolder.cart.setVisibility(View.VISIBLE);
        viewHolder.lladdcart.setVisibility(View.GONE);
        viewHolder.count.setText("1");
        // The weight and prices shown here are what addtoCart reads back when it posts this row.
        viewHolder.quantity.setText(items.get(position).getPrice().get(0).getWeight());
        viewHolder.price.setText(items.get(position).getPrice().get(0).getRegular_price());
        viewHolder.disprice.setText(items.get(position).getPrice().get(0).getSale_price());
        viewHolder.discount.setText(String.valueOf(discountValue + "%"));
        // With an image URL, Picasso loads it over the placeholder. Without one, any pending load
        // for this recycled ImageView is cancelled so an earlier row's image cannot arrive later,
        // and the placeholder is set directly.
        if (items.get(position).getImage() != null && !items.get(position).getImage().isEmpty()) {
            Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.thumbnail).into(viewHolder.imageView);
        } else {
            Picasso.get().cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not allItems.
        return items.size();
    }

    /**
     * Case-insensitive substring match on product name, using the default locale, against the full
     * allItems set. An empty query restores every product. notifyDataSetChanged is used because
     * the whole list may change.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        items.clear();
        if (query.length() == 0) {
            items.addAll(allItems);
        } else {
            for (ResponseProducts.DataBean product : allItems) {
                if (product.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    items.add(product);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so every later bind reuses them.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView productname, count;
        TextView mrp;
        TextView price;
        TextView discount;
        final TextView quantity;
        TextView disprice;
        Button cart;
        LinearLayout lladdcart;
        ImageButton imageminus;
        ImageButton imageplus;


        public ItemListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
            productname = itemView.findViewById(R.id.product_name);
            count = itemView.findViewById(R.id.itemcount);
            imageminus = itemView.findViewById(R.id.minus);
            imageplus = itemView.findViewById(R.id.plus);
            mrp = itemView.findViewById(R.id.tv_mrp);
            price = itemView.findViewById(R.id.standardprice);
            disprice = itemView.findViewById(R.id.effectiveprice);
            discount = itemView.findViewById(R.id.discount);
            quantity = itemView.findViewById(R.id.weight);
            cart = itemView.findViewById(R.id.add);
            lladdcart = itemView.findViewById(R.id.addcartlayout);

        }
    }

    /**
     * Shows the product's price options in a Dialog attached to the activity; picking one rewrites
     * the row's weight, prices and discount and closes the dialog. It makes no cart call, so the
     * new option reaches the cart only when Add, plus or minus next posts the row.
     */
    private void getCategoryDialog(ItemListViewHolder holder, ArrayList<ResponseProducts.DataBean.PriceBean> arrayList) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_category);
        dialog.setCanceledOnTouchOutside(true);
        final RecyclerView rvDialog = dialog.findViewById(R.id.rv_alertdialouge);
        PopupAdaptor popupAdaptor = new PopupAdaptor(dialog.getContext(), arrayList, new PopupAdaptor.GetClick() {
            @Override
            public void onClicked(int position) {
                weight = arrayList.get(position).getWeight();
                Log.e("WEIGHT",""+weight);
                holder.quantity.setText(weight);
                holder.price.setText(arrayList.get(position).getRegular_price());
                holder.disprice.setText(arrayList.get(position).getSale_price());
                // Shows the option's discount as the raw number, for example 12.5, without the
                // truncation and "%" used when binding.
                holder.discount.setText(String.valueOf(arrayList.get(position).getDiscount()));
                dialog.dismiss();

            }
        });
        rvDialog.setLayoutManager(new LinearLayoutManager(dialog.getContext(), RecyclerView.VERTICAL, false));
        rvDialog.setAdapter(popupAdaptor);
        dialog.show();
    }
    /**
     * Posts the row as multipart form data. The weight, regular_price and sale_price fields come
     * from the row's text views rather than the product, so an option chosen in the picker is the
     * one sent. The call is asynchronous, and its result only drives a Toast.
     */
    public void addtoCart(ItemListViewHolder holder,String productId,int qty,String weight,String regularPrice,String disPrice) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userid",userId);
        builder.addFormDataPart("product_id", productId);
        builder.addFormDataPart("qty", String.valueOf(qty));
        builder.addFormDataPart("weight", holder.quantity.getText().toString().trim());
        builder.addFormDataPart("regular_price", holder.price.getText().toString().trim());
        builder.addFormDataPart("sale_price", holder.disprice.getText().toString().trim());
        RetrofitClient.getInstance().getApi().addCart(builder.build())
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        ResponseModel finalResult = response.body();
                        // Success is judged by the status field in the body, not the HTTP code. A
                        // body with status 200 shows its message; any other status shows the
                        // body's message, or the HTTP reason phrase when there is no body.
                        if (finalResult != null && finalResult.getStatus() == 200) {
                            Toast.makeText(context, finalResult.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            String message = finalResult != null ? finalResult.getMessage() : response.message();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        // Network or conversion failures show the exception's message.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Takes the product's line out of the cart and shows the server's message, or the HTTP reason
     * when an HTTP error leaves no body.
     */
    public void removeFromCart(String productId) {
        RetrofitClient.getInstance().getApi().removeFromCart(userId, productId)
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        ResponseModel result = response.body();
                        Toast.makeText(context, result != null ? result.getMessage() : response.message(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        // Network or conversion failures show the exception's message.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
