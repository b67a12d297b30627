/*
 * Lists a product's price options inside a dialog, one row per option with its weight and labelled
 * regular and sale prices. Tapping a visible row reports its position through GetClick and then
 * rebinds the list. Rows whose weight is "0" are bound hidden and cannot be tapped.
 * ItemListAdaptor uses the callback to copy the picked option into the product row.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Model.ResponseProducts;
import com.elrovo.R;

import java.util.ArrayList;

public class PopupAdaptor extends  RecyclerView.Adapter<PopupAdaptor.AlertdialougeViewHolder> {

    private ArrayList<ResponseProducts.DataBean.PriceBean> items;
    GetClick getClick;
    Context context;
    private String catID;
    /**
     * Fixed label prefixes, so a regular price of 50 is shown as "Regular Price 50".
     */
    private String regprice = "Regular Price ";
    private String saleprice = "Sale Price ";
    public PopupAdaptor(Context context, ArrayList<ResponseProducts.DataBean.PriceBean> items, GetClick getClick) {
        this.context=context;
        this.items = items;
        this.getClick = getClick;
    }


    @NonNull
    @Override
    public AlertdialougeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alertdialoge, parent, false);
        return new AlertdialougeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertdialougeViewHolder holder, int position) {
        // Weights of "0" are placeholders and stay hidden
        if (!items.get(position).getWeight().equals("0")) {
            // A reused row may have been hidden for a placeholder.
            holder.textView.setVisibility(View.VISIBLE);
            holder.regPrice.setVisibility(View.VISIBLE);
            holder.salePrice.setVisibility(View.VISIBLE);
            holder.textView.setText(items.get(position).getWeight());
            holder.regPrice.setText(regprice + items.get(position).getRegular_price());
            holder.regPrice.setTextColor(holder.regPrice.getResources().getColor(R.color.red));
            holder.salePrice.setText(saleprice + items.get(position).getSale_price());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClick != null) {
                        // pos is the bound adapter position. Since hidden rows keep their slots,
                        // the callback can index the same list it gave this adapter.
                        getClick.onClicked(position);
                        Log.e("pos",""+position);
                    }
                    // Rebinds every row after a pick. In ItemListAdaptor the callback has already
                    // dismissed the dialog by this point.
                    notifyDataSetChanged();

                }
            });


        } else {
            // Placeholder options stay in the list and are only hidden, and a reused row drops
            // its earlier listener. Positions reported by later taps therefore still match the
            // caller's list.
            holder.linearLayout.setOnClickListener(null);
            // Hiding the three views collapses the row's text. The row itself keeps its slot in
            // the list.
            holder.textView.setVisibility(View.GONE);
            holder.regPrice.setVisibility(View.GONE);
            holder.salePrice.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AlertdialougeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView regPrice;
        TextView salePrice;

        LinearLayout linearLayout;

        /**
         * Finds the weight, two price views and clickable container once per created row.
         */
        public AlertdialougeViewHolder(@NonNull View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.title);

            regPrice = itemView.findViewById(R.id.regPrice);
            salePrice = itemView.findViewById(R.id.salePrice);
            linearLayout = itemView.findViewById(R.id.layoutdialoge);
        }
    }

    /**
     * Implemented by the caller to receive the tapped option's position. In ItemListAdaptor it
     * reads arrayList.get(pos) for the new weight and prices.
     */
    public interface GetClick {
        void onClicked(int pos);
    }
}
