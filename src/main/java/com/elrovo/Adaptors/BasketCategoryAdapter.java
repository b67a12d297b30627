/*
 * Shows subcategories as rows, each with a name and an image, and opens the Item_list screen for
 * the tapped row. RecyclerView calls onCreateViewHolder to inflate a row from basket_categoryitem
 * and onBindViewHolder to fill it from the list given to the constructor. The tapped row's
 * sub_cat_id is passed on as an intent extra.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Item_list;
import com.elrovo.Model.ResponseSubCategory;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BasketCategoryAdapter extends RecyclerView.Adapter<BasketCategoryAdapter.ViewHolder> {

    Context context;
    private ArrayList<ResponseSubCategory.DataBean> items;
    /**
     * Written only inside the click handler, just before it is sent, so it holds the id of the
     * most recently tapped row.
     */
    private String sub_cat_id;

    public BasketCategoryAdapter(Context context, ArrayList<ResponseSubCategory.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BasketCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_categoryitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BasketCategoryAdapter.ViewHolder holder, final int position) {
        holder.txt.setText(items.get(position).getName());
        // Picasso gets only a non-null, non-empty image string. Otherwise a load still pending for
        // this reused ImageView is cancelled, so it cannot later replace the placeholder.
        if (items.get(position).getImage() != null && !items.get(position).getImage().isEmpty()) {
            Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.thumbnail);
        }
        // Each bind installs a new listener that replaces the previous one, so a recycled row
        // opens the item for the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_cat_id = items.get(position).getSub_cat_id();
                Intent intent = new Intent(context.getApplicationContext(), Item_list.class);
                intent.putExtra("sub_cat_id",sub_cat_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list reference stored by the constructor, so the
        // caller's list and this adapter share one list.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.category_tv);
            imageView = itemView.findViewById(R.id.category_icon);

        }
    }
}
