/*
 * Lists main categories with a name and an image, showing a placeholder when there is no image
 * URL. Tapping a row opens SubCategory, with that category's id as the "cat_Id" extra. The adapter
 * reads arrayList directly, so the caller's list decides what is shown.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.SubCategory;
import com.elrovo.Model.ResponseMainCategory;
import com.elrovo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ViewHolder> {


    private String catId;

    ArrayList<ResponseMainCategory.DataBean> arrayList;
    Context context;
    public MainCategoryAdapter(Context context,ArrayList<ResponseMainCategory.DataBean> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public MainCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view  = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_category_item,parent,false);
        return new MainCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainCategoryAdapter.ViewHolder holder,final int position) {
        holder.txt.setText(arrayList.get(position).getName());
        // With a null or empty URL no load is made and a recycled view shows the placeholder.
        if (arrayList.get(position).getImage() != null && !arrayList.get(position).getImage().isEmpty()) {
            Picasso.get()
                    .load(arrayList.get(position).getImage())
                    .placeholder(R.drawable.cat)
                    .into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.cat);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwritten on every tap. It is only held long enough to build the intent.
                catId=arrayList.get(position).getCat_id();

                Log.e("CATID", ""+catId);
                // Uses the application context to build the intent. The later start uses the
                // adapter's context.
                Intent intent=new Intent(context.getApplicationContext(), SubCategory.class);
                intent.putExtra("cat_Id",catId);

                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds the name and icon views once per created row, and binding only fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt=itemView.findViewById(R.id.category_tv);
            imageView=itemView.findViewById(R.id.category_icon);
        }
    }
}
