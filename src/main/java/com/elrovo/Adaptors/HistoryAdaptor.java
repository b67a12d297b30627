/*
 * Shows past order lines from the list given to the constructor, one row per entry, with name,
 * status, order time, delivery date and slot, unit and total price, weight, quantity and image.
 * Rows are read-only, since no click handling is set. RecyclerView inflates history_item in
 * onCreateViewHolder and fills the cached views in onBindViewHolder.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Model.ResponseOrderHistory;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HistoryAdaptor extends RecyclerView.Adapter<HistoryAdaptor.ItemListViewHolder> {
    String productId;
    Context context;
    ArrayList<ResponseOrderHistory.DataBean> data;

    public HistoryAdaptor(Context context, ArrayList<ResponseOrderHistory.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, final int position) {
        holder.productname.setText(data.get(position).getName());
        // The view with id pid shows the order status, not an id.
        holder.status.setText(data.get(position).getStatus());
        holder.orderTime.setText(data.get(position).getOrder_place_time());
        holder.deliveryTime.setText(data.get(position).getDelivery_date());
        // The price is shown as text with "/-" appended, so a price of 120 shows as "120/-".
        holder.price.setText(data.get(position).getPrice()+"/-");
        // timeslot shows the slot, while deliveryTime above shows the date; both come from the
        // same row.
        holder.timeslot.setText(data.get(position).getTimeslot());
        // String.valueOf turns the total into text before the "/-" suffix, so a total of 240.0
        // would show as "240.0/-".
        holder.totalPrice.setText(String.valueOf(data.get(position).getProduct_total_price()) + "/-");
        holder.weight.setText(data.get(position).getWeight());
        holder.quantity.setText(data.get(position).getQty());
        // Only a non-null, non-empty image string is loaded. Otherwise any pending load for this
        // recycled ImageView is cancelled so it cannot overwrite the placeholder.
        if (data.get(position).getImage() != null && !data.get(position).getImage().isEmpty()) {
            Picasso.get().load(data.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list reference the caller passed in.
        return data.size();
    }

    /**
     * Caches the row's ten views once, when the row is inflated.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView productname;
        TextView price;
        TextView totalPrice;
        TextView status;
        TextView orderTime;
        TextView deliveryTime;
        TextView timeslot;
        TextView quantity;
        TextView weight;


        public ItemListViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_icon);
            productname = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.price);
            totalPrice = view.findViewById(R.id.totalamt);
            status = view.findViewById(R.id.pid);
            orderTime = view.findViewById(R.id.order_time);
            deliveryTime = view.findViewById(R.id.delivery_time);
            timeslot = view.findViewById(R.id.delivery_timeslot);
            quantity = view.findViewById(R.id.qty);
            weight = view.findViewById(R.id.weight);
        }
    }
}
