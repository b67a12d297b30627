/*
 * Lists subcategories as named tiles with images and opens the item list for the tapped one. The
 * constructor keeps the passed list for display and a copy of it for filter, which refills the
 * display list from that copy. A tap reads the tapped entry's category and subcategory ids and
 * passes them to the Item_list screen as extras.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Item_list;
import com.elrovo.Model.ResponseSubCategory;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    private ArrayList<ResponseSubCategory.DataBean> items;
    Context context;
    private ArrayList<ResponseSubCategory.DataBean> allItems;
    /**
     * Ids of the last tapped entry, written just before Item_list is started.
     */
    private String catId;
    private String sub_cat_id;


    /**
     * The passed list becomes the displayed list and is cleared and refilled in place by filter.
     * allItems keeps a separate copy of the full set to filter from.
     */
    public SubCategoryAdapter(Context context, ArrayList<ResponseSubCategory.DataBean> subitems) {
        this.context = context;
        this.items = subitems;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.txt.setText(items.get(position).getName());
        // With an image URL, Picasso loads it over the placeholder. Otherwise any pending load for
        // this recycled ImageView is cancelled so an earlier tile's image cannot arrive later, and
        // the placeholder is set directly.
        if (items.get(position).getImage() != null && !items.get(position).getImage().isEmpty()) {
            Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.thumbnail);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catId = items.get(position).getCat_id();
                sub_cat_id = items.get(position).getSub_cat_id();
                // The screen is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
                // set below, as Android requires when starting an activity from outside an
                // Activity.
                Intent intent = new Intent(context.getApplicationContext(), Item_list.class);
                intent.putExtra("cat_id", catId);
                intent.putExtra("sub_cat_id", sub_cat_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the filtered list, not allItems.
        return items.size();
    }

    /**
     * Case-insensitive substring match on the subcategory name, using the default locale, against
     * the full allItems set. An empty query restores all entries. notifyDataSetChanged is used
     * because the whole list may change.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        items.clear();
        if (query.length() == 0) {
            items.addAll(allItems);
        } else {
            for (ResponseSubCategory.DataBean subCategory : allItems) {
                if (subCategory.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    items.add(subCategory);


                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the tile's name and icon views once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.category_tv);
            imageView = itemView.findViewById(R.id.category_icon);


        }
    }
}
