package com.elrovo.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrovo.Activity.Checkout;
import com.elrovo.Model.ResponseTimeSlot;
import com.elrovo.R;
import com.elrovo.interfaces.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows four time-slot radio buttons whose labels come from the server; tapping one passes its
 * label to the hosting Checkout activity.
 */
public class FragementDate4 extends Fragment {
    View view;
    Context context;
    Unbinder unbinder;
    @BindView(R.id.slot1)
    RadioButton slot1;
    @BindView(R.id.slot2)
    RadioButton slot2;
    @BindView(R.id.slot3)
    RadioButton slot3;
    @BindView(R.id.slot4)
    RadioButton slot4;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    String selectedSlot;
    Checkout checkout;

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = container.getContext();
        view = inflater.inflate(R.layout.date_fragment_4, container, false);
        // Must come before getTime(): the response callback writes into slot1–slot4, which stay
        // null until bound.
        unbinder = ButterKnife.bind(this, view);
        getTime();
        // Set after the request starts, but taps can only arrive once this view is returned, so
        // checkout is in place by then. The host must be a Checkout or the cast throws.
        checkout = (Checkout) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4})
    public void onViewClicked(View view) {
        // Sends the text the button currently shows, so a tap before the response arrives sends
        // the layout's own label.
        switch (view.getId()) {
            case R.id.slot1:
                selectedSlot = slot1.getText().toString();
                checkout.getData(selectedSlot);
                break;
            case R.id.slot2:
                selectedSlot = slot2.getText().toString();
                checkout.getData(selectedSlot);
                break;
            case R.id.slot3:
                selectedSlot = slot3.getText().toString();
                checkout.getData(selectedSlot);
                break;
            case R.id.slot4:
                selectedSlot = slot4.getText().toString();
                checkout.getData(selectedSlot);
                break;
        }
    }
    /**
     * Runs asynchronously; Retrofit delivers the callback on the main thread, so the views can be
     * set directly.
     */
    public void getTime() {
        RetrofitClient.getInstance().getApi().getTime()
                .enqueue(new Callback<ResponseTimeSlot>() {
                    @Override
                    public void onResponse(Call<ResponseTimeSlot> call, Response<ResponseTimeSlot> response) {
                        ResponseTimeSlot responseTimeSlot = response.body();
                        // 200 is the status field inside the body; an HTTP error leaves no body.
                        if (responseTimeSlot != null && responseTimeSlot.getStatus() == 200) {
                            ArrayList<ResponseTimeSlot.DataBean> slotList = new ArrayList<>();
                            slotList.addAll(responseTimeSlot.getData());
                            // Entries 0–3 map to slot1–slot4 in order; a slot with no entry is
                            // hidden.
                            RadioButton[] slots = {slot1, slot2, slot3, slot4};
                            for (int i = 0; i < slots.length; i++) {
                                if (i < slotList.size()) {
                                    slots[i].setText(slotList.get(i).getTimeslot());
                                } else {
                                    slots[i].setVisibility(View.GONE);
                                }
                            }

                        }
                        else {
                            // For a non-200 body status, shows the server's message to the user,
                            // or the HTTP reason when there is no body. context stays set once
                            // the fragment has left its activity.
                            String s = responseTimeSlot != null ? responseTimeSlot.getMessage() : response.message();
                            Toast.makeText(context,s, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseTimeSlot> call, Throwable t) {
                        // For network or parsing failures, shows the exception message.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });
    }
}
