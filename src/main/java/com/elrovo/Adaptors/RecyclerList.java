/*
 * Binds a list of product records to rows that show the name, the sale price and an image, and
 * opens the product detail screen when a row is tapped. Each row reads its price and discount from
 * the product's first price entry. The tap handler copies the product's fields into intent extras,
 * and puts the full price list into a bundle as a parcelable array. The adapter's string fields
 * are scratch slots, filled just before the intent is built, so they hold the values of the last
 * tapped row.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.ProductDescription;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerList extends RecyclerView.Adapter<RecyclerList.RecyclerViewHolder> {

    Context context;
    ArrayList<ResponseProducts.DataBean> items;
    private String name;
    private String regularPrice;
    private String description;
    private String disPrice;
    private String image;
    String weight;
    private String catId;
    String subcatId;
    String disc;
    /**
     * Passed through putParcelableArrayList, so its element type has to be Parcelable.
     */
    ArrayList<ResponseProducts.DataBean.PriceBean> priceOptions;
    double Discount;
    String productId;

    public RecyclerList(Context context, ArrayList<ResponseProducts.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerList.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_list_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerList.RecyclerViewHolder holder, int position) {
        // Only the first price entry is shown in the list; an empty price list throws
        // IndexOutOfBoundsException here.
        Discount = this.items.get(position).getPrice().get(0).getDiscount();
        // The cast truncates toward zero, so a discount of 12.7 becomes 12, and that whole number
        // is what the detail screen receives.
        final int discountInt = (int) Discount;
        holder.tvname.setText(items.get(position).getName());
        holder.tvprice.setText(items.get(position).getPrice().get(0).getSale_price());
        if (this.items.get(position).getImage() != null && !this.items.get(position).getImage().isEmpty()) {
            Picasso.get().load(this.items.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
        } else {
            // A recycled holder may still have a load pending from its previous product;
            // cancelling it stops that image from landing over the placeholder.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.thumbnail);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context.getApplicationContext(), ProductDescription.class);
                name = items.get(position).getName();
                regularPrice = items.get(position).getPrice().get(0).getRegular_price();
                disPrice = items.get(position).getPrice().get(0).getSale_price();
                description = items.get(position).getDescription();
                image = items.get(position).getImage();
                weight = items.get(position).getPrice().get(0).getWeight();
                disc = String.valueOf(discountInt);
                priceOptions = items.get(position).getPrice();
                productId = items.get(position).getProduct_id();
                catId = items.get(position).getCat_id();
                subcatId = items.get(position).getSub_cat_id();
                Bundle bundle = new Bundle();
                // The whole price list goes in, not just the first entry, so the detail screen can
                // offer every option; putExtras later merges this bundle with the string extras.
                bundle.putParcelableArrayList("arraylist", priceOptions);
                // Lets startActivity run when the stored context is not an Activity, which
                // otherwise refuses a launch without a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("name", name);
                intent.putExtra("price", regularPrice);
                intent.putExtra("description", description);
                intent.putExtra("disprice", disPrice);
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
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three child views once per inflated row so binding does not look them up again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvname;
        TextView tvprice;
        ImageView imageView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_recycler);
            tvname = itemView.findViewById(R.id.tv_recycler_name);
            tvprice = itemView.findViewById(R.id.tv_recycler_price);

        }
    }
}
