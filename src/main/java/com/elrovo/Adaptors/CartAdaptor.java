/*
 * Lists cart items, each showing its name, quantity, weight, regular and sale prices, a
 * whole-number discount percentage and an image. The remove button does not change the adapter's
 * list. It sends an in-app LocalBroadcastManager broadcast carrying the product id, and whatever
 * receives that broadcast handles the removal. The rows themselves come from the list given to the
 * constructor.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Model.ResponseCart;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CartAdaptor extends RecyclerView.Adapter<CartAdaptor.ItemListViewHolder> {

    Context context;
    ArrayList<ResponseCart.DataBean> data;
    /**
     * A field shared by all binds, overwritten on each onBindViewHolder call, so it only ever
     * holds the last bound row's discount.
     */
    double Discount;
    /**
     * Set only in the remove handler, just before the broadcast, to the tapped row's product id.
     */
    String productId;

    public CartAdaptor(Context context, ArrayList<ResponseCart.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cartitemlist, parent, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, final int position) {
        Discount = data.get(position).getDiscount();
        // The cast drops the fraction toward zero, so a discount of 12.9 shows as "12%" and -0.5
        // shows as "0%".
        int off = (int)Discount;
        holder.productname.setText(data.get(position).getName());
        holder.qty.setText(data.get(position).getQty());
        holder.weight.setText(data.get(position).getWeight());
        // The regular price goes into the standardprice view, and the sale price on the next line
        // into effectiveprice.
        holder.price.setText(data.get(position).getRegular_price());
        holder.disprice.setText(data.get(position).getSale_price());
        holder.discount.setText(String.valueOf(off) + "%");
        //Case 1 Remove From List
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productId = data.get(position).getProduct_id();
                // A receiver must register for exactly this action string, "custom-message", and
                // read the id from the "productid" extra.
                Intent localBroadCastIntent = new Intent("custom-message");
                localBroadCastIntent.putExtra("productid", productId);
                //sending local broadcast
                LocalBroadcastManager.getInstance(context).sendBroadcast(localBroadCastIntent);
            }
        });

        // A null or empty image string loads nothing and shows the placeholder.
        if (data.get(position).getImage() != null && !data.get(position).getImage().isEmpty()) {
            Picasso.get().load(data.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.thumbnail);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of the list reference held from the constructor.
        return data.size();
    }

    /**
     * Finds each row's views once, when the row is inflated, so binding only sets their contents.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView productname;
        TextView price;
        TextView disprice;
        TextView weight;
        TextView discount;
        TextView qty;
        ImageButton remove;

        public ItemListViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_img);
            productname = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.standardprice);
            disprice = view.findViewById(R.id.effectiveprice);
            weight = view.findViewById(R.id.weight);
            discount = view.findViewById(R.id.discount);
            qty = view.findViewById(R.id.qty);
            remove = view.findViewById(R.id.delete);
        }
    }
}
