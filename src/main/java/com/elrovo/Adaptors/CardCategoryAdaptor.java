/*
 * Shows main categories as rows with a name and an image, and opens the SubCategory screen for the
 * tapped row. RecyclerView inflates each row from recycler_item_category in onCreateViewHolder and
 * fills it from the constructor's list in onBindViewHolder. The tapped row's cat_id travels as an
 * intent extra.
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

import com.elrovo.Activity.SubCategory;
import com.elrovo.Model.ResponseMainCategory;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CardCategoryAdaptor extends RecyclerView.Adapter<CardCategoryAdaptor.ViewHolder>{

    Context context;
    ArrayList<ResponseMainCategory.DataBean> arrayList;
    /**
     * Set only in the click handler from the tapped row and sent at once, so it holds the most
     * recently tapped category id.
     */
    private String catId;

    public CardCategoryAdaptor(Context context, ArrayList<ResponseMainCategory.DataBean> dataBeanList) {
        this.context=context;
        this.arrayList=dataBeanList;

    }

    @Override
    public CardCategoryAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_category, parent, false);
        return new CardCategoryAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardCategoryAdaptor.ViewHolder holder, final int position) {
            holder.txt.setText(arrayList.get(position).getName());

            // Only a non-null, non-empty image string reaches Picasso; otherwise the row shows the
            // placeholder, dropping a reused row's earlier load.
            if (arrayList.get(position).getImage() != null && !arrayList.get(position).getImage().isEmpty()) {
                Picasso.get().load(arrayList.get(position).getImage()).placeholder(R.drawable.thumbnail).into(holder.imageView);
            } else {
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.thumbnail);
            }
        // The listener is replaced on every bind and reads the item at the position captured for
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catId =  arrayList.get(position).getCat_id();
                // The intent is built with the application context, but it is started through the
                // context passed to the constructor.
                Intent intent = new Intent(context.getApplicationContext(), SubCategory.class);
                // The key is written with a capital I, "cat_Id", and the screen reading it must
                // use the same spelling.
                intent.putExtra("cat_Id",catId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list reference shared with the caller.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            txt = view.findViewById(R.id.txt_cat1);
            imageView = view.findViewById(R.id.img_cat1);
        }
    }
}
