/*
 * Shows time slots as rows that each hold one radio button, and keeps at most one row checked
 * across the whole list. Every row has its own RadioGroup, and separate groups don't know about
 * each other, so the choice lives in checkedPosition rather than in the views. A check in any row
 * stores that row's position and rebinds all rows, and binding then checks only the stored row.
 * selectTime keeps the button of the row last checked.
 */
package com.elrovo.Adaptors;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Model.ResponseTimeSlot;
import com.elrovo.R;

import java.util.ArrayList;

public class RecyclerListTimeIntervel extends RecyclerView.Adapter<RecyclerListTimeIntervel.RecyclerViewHolder> {

    Context context;
    ArrayList<ResponseTimeSlot.DataBean> items;
    RadioButton selectTime = null;
    /**
     * The row whose slot is checked; -1 until one is.
     */
    int checkedPosition = -1;

    public RecyclerListTimeIntervel(Context context, ArrayList<ResponseTimeSlot.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_time_intervel, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder recyclerViewHolder, int position) {
        recyclerViewHolder.rb.setText(items.get(position).getTimeslot());
        // A recycled holder shows its own row's state: checked only for the checked row.
        recyclerViewHolder.radioGroup.setOnCheckedChangeListener(null);
        if (position == checkedPosition) {
            // slot1 is the row's only button, so checking it by id checks the row.
            recyclerViewHolder.radioGroup.check(R.id.slot1);
        } else {
            recyclerViewHolder.radioGroup.clearCheck();
        }
        recyclerViewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id of -1 means the group was cleared, so clear events change nothing.
                if (radioGroup.getCheckedRadioButtonId() != -1) {
                    selectTime = recyclerViewHolder.rb;
                    // Rebinding unchecks the row checked before.
                    if (checkedPosition != position) {
                        // The guard means checking the same row again does not rebind the list.
                        checkedPosition = position;
                        notifyDataSetChanged();
                    }
                    int id = radioGroup.getCheckedRadioButtonId();
                    Log.e("BUTTONIDDD",String.valueOf(id));
                    RadioButton radioButton = radioGroup.findViewById(id);
                    // RadioButton.toggle does nothing on a button that is already checked, so the
                    // button stays checked and the next log reports true.
                    radioButton.toggle();

                    Log.e("okokoko",String.valueOf(radioButton.isChecked()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the row's group and its single button, looked up once when the row is inflated.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RadioGroup radioGroup;
        RadioButton rb;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            radioGroup=itemView.findViewById(R.id.radioGroup);
            rb = itemView.findViewById(R.id.slot1);

        }

    }


}
