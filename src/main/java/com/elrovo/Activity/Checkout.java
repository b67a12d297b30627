/*
 * Runs a three-step checkout screen: the user confirms the stored mobile number and delivery
 * address, picks one of four consecutive days on a pager plus a time slot, then pays. The order id
 * and total arrive as intent extras in onStart, and the address is fetched from the server on each
 * resume into tvAddress, which PlaceOrder sends back. The click handler shows the address,
 * date/time and payment panels one at a time, and the checkboxes only record whether each step had
 * data. userId, orderId, sendtTime and sendDate are the state PlaceOrder reads when pay is tapped.
 */
package com.elrovo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrovo.Adaptors.PagerViewAdapter;
import com.elrovo.Fragment.FragementDate1;
import com.elrovo.Fragment.FragementDate2;
import com.elrovo.Fragment.FragementDate3;
import com.elrovo.Fragment.FragementDate4;
import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.Model.ResponseDeliveryAddress;
import com.elrovo.Model.ResponseModel;
import com.elrovo.R;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.RetrofitClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Checkout extends AppCompatActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate through Checkout_ViewBinding, so they
     * are null before that call and must stay non-private.
     */
    @BindView(R.id.cb_number_verified)
    CheckBox cbNumberVerified;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.cb_deliver)
    CheckBox cbDeliver;
    @BindView(R.id.edit_address)
    ImageView editAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cb_address)
    CheckBox cbAddress;
    @BindView(R.id.btn_deliverhere)
    Button btnDeliverhere;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.fragement_pager)
    ViewPager fragementPager;
    @BindView(R.id.day1)
    TextView day1;
    @BindView(R.id.day2)
    TextView day2;
    @BindView(R.id.day3)
    TextView day3;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.btn_proceedtopay)
    Button btnProceedtopay;
    @BindView(R.id.ll_datetime)
    LinearLayout llDatetime;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.tv_delivery_charges)
    TextView tvDeliveryCharges;
    @BindView(R.id.delivery_charges)
    TextView deliveryCharges;
    @BindView(R.id.amount_payble)
    TextView amountPayble;
    @BindView(R.id.paynow)
    Button paynow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab3)
    LinearLayout tab3;
    @BindView(R.id.tab4)
    LinearLayout tab4;
    @BindView(R.id.ll_mainaddress)
    LinearLayout llMainaddress;
    @BindView(R.id.ll_maindatetime)
    LinearLayout llMaindatetime;
    @BindView(R.id.ll_mainpayment)
    LinearLayout llMainpayment;


    FragementDate1 fragementDate1;
    FragementDate2 fragementDate2;
    FragementDate3 fragementDate3;
    FragementDate4 fragementDate4;

    /**
     * Created once, on the first onStart that finds the pager without an adapter.
     */
    PagerViewAdapter pagerViewAdapter;

    /**
     * date_n is today's label from onStart, reused as the delivery date when page 0 is chosen.
     */
    String date_n,selecttimeslot;


    /**
     * userId comes from the stored login, orderId from the intent, sendtTime from getData and
     * sendDate from the proceed-to-pay click; PlaceOrder puts all four into the order form.
     */
    private String userId,sendtTime,sendDate,orderId;
    /**
     * Pager index as a string, compared against "0" to "3" when the delivery date is chosen.
     */
    private String currentItem;



    /**
     * Views are bound first because every later step reads them; the number is then shown and
     * checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        // The user's mobile number and id come from the stored login; userId must be set before
        // getAddress() in onResume, which sends it.
        ResponseBodyLogin.DataBean user = SharedPrefManager.getInstance(this).getUser();
        userId = user.getUserid();
        String md=user.getMobile();
        // setUI reads this text back, so the number must be set before it runs.
        number.setText(md);
        setUI();



    }

    /**
     * Runs each time the activity becomes visible, so the four day labels are recomputed from the
     * current date; the pager is set up on the first start only.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start from the launching intent; both price labels show the same total,
        // with no delivery charge added.
        orderId=getIntent().getStringExtra("orderid");
        totalPrice.setText(getIntent().getStringExtra("total"));
        amountPayble.setText(getIntent().getStringExtra("total"));
        // Today's label in the default locale: short weekday, a newline, then a two-digit day,
        // short month name and four-digit year.
        date_n = new SimpleDateFormat("EEE\ndd MMM yyyy", Locale.getDefault()).format(new Date());
        // Same pattern, used to parse date_n back and to format the next three days; the
        // one-argument constructor also takes the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE\ndd MMM yyyy");
        Calendar calendar= Calendar.getInstance();
        try {
            // Parsing the label back drops the time of day, so the calendar starts at midnight
            // today; if parsing fails, day1 stays unset and the calendar keeps the current time.
            calendar.setTime(simpleDateFormat.parse(date_n));
            day1.setText(date_n);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each add moves one day forward and Calendar carries over month and year ends, so if
        // today is the last day of a month, day2 shows the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        String newDate= simpleDateFormat.format(calendar.getTime());
        day2.setText(newDate);
        calendar.add(Calendar.DAY_OF_MONTH,1);
        String  newDate1= simpleDateFormat.format(calendar.getTime());
        day3.setText(newDate1);
        calendar.add(Calendar.DAY_OF_MONTH,1);
        String  newDate3= simpleDateFormat.format(calendar.getTime());
        day.setText(newDate3);
        Log.e("NOWDATE", "" + newDate3 );

        // When the screen comes back, the pager keeps its adapter, chosen day and listener.
        if (fragementPager.getAdapter() != null) {
            return;
        }
        // The adapter gets the activity's fragment manager; its pages come from PagerViewAdapter.
        pagerViewAdapter = new PagerViewAdapter(getSupportFragmentManager());
        fragementPager.setAdapter(pagerViewAdapter);

        // Only page selection matters: the selected tab turns green and the other three red, so
        // the colours follow the pager whether it moved by a swipe or by a tab click.
        fragementPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


                if(position == 0){
                    tab1.setBackgroundColor(getResources().getColor(R.color.green));
                    tab2.setBackgroundColor(getResources().getColor(R.color.red));
                    tab3.setBackgroundColor(getResources().getColor(R.color.red));
                    tab4.setBackgroundColor(getResources().getColor(R.color.red));
                }
                else if(position == 1){
                    tab1.setBackgroundColor(getResources().getColor(R.color.red));
                    tab2.setBackgroundColor(getResources().getColor(R.color.green));
                    tab3.setBackgroundColor(getResources().getColor(R.color.red));
                    tab4.setBackgroundColor(getResources().getColor(R.color.red));
                }
                else if(position == 2){
                    tab1.setBackgroundColor(getResources().getColor(R.color.red));
                    tab2.setBackgroundColor(getResources().getColor(R.color.red));
                    tab3.setBackgroundColor(getResources().getColor(R.color.green));
                    tab4.setBackgroundColor(getResources().getColor(R.color.red));
                }
                else if(position == 3){
                    tab1.setBackgroundColor(getResources().getColor(R.color.red));
                    tab2.setBackgroundColor(getResources().getColor(R.color.red));
                    tab3.setBackgroundColor(getResources().getColor(R.color.red));
                    tab4.setBackgroundColor(getResources().getColor(R.color.green));
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragementDate1 = new FragementDate1();
        fragementDate2 = new FragementDate2();
         fragementDate3 = new FragementDate3();
         fragementDate4 = new FragementDate4();

    }

    /**
     * Re-evaluates the number checkbox and reloads the address (which UpdateAddress may have
     * changed) every time the activity resumes, including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // getAddress is asynchronous, so tvAddress changes later, after setUI below has already
        // run.
        getAddress();
        setUI();
    }

    /**
     * Stores the chosen time slot for the proceed-to-pay check and the order form; it is not
     * validated, and a later call replaces the earlier value.
     */
    public void getData(String selecttime){
        sendtTime=selecttime;
        Log.e("DATA", "" + sendtTime );

    }

    /**
     * Checks the number box only when the trimmed number is non-empty; otherwise it unchecks it
     * and asks the user to update the profile, but neither navigation nor ordering is blocked.
     */
    public  void setUI(){

        String md=number.getText().toString().trim();
        if(!md.isEmpty()){
            cbNumberVerified.setChecked(true);
        }
        else  {
            cbNumberVerified.setChecked(false);
            Toast.makeText(getApplicationContext(),"Please Update your Mobile Number in Edit Profile Section First to make an Order",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One handler for seven views; the address, date/time and payment panels are shown one at a
     * time by these cases. The tab4 click goes to the no-argument overload at the end instead.
     */
    @OnClick({R.id.edit_address, R.id.btn_deliverhere, R.id.btn_proceedtopay, R.id.iv_back,R.id.ll_maindatetime,R.id.ll_mainaddress, R.id.paynow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mainaddress:
                llAddress.setVisibility(View.VISIBLE);
                llDatetime.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                // Closes the screen without placing the order.
                finish();
                break;
            case R.id.edit_address:
                // The address is edited on another screen; onResume fetches it again when this
                // screen comes back.
                startActivity(new Intent(getApplicationContext(), UpdateAddress.class));
                break;
            case R.id.btn_deliverhere:
            {
                // A blank address only unchecks the box and warns; the user still moves on to the
                // date/time panel.
                String str =  tvAddress.getText().toString().trim();
                if( !str.isEmpty()){
                    cbAddress.setChecked(true);
                }
                else  {
                    cbAddress.setChecked(false);
                    Toast.makeText(getApplicationContext(),"Please Update Delivery Address in Update Address Section First to make an Order",Toast.LENGTH_SHORT).show();
                }
                llAddress.setVisibility(View.GONE);
                llDatetime.setVisibility(View.VISIBLE);}
                break;
            case R.id.ll_maindatetime:
                llDatetime.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                break;
            case R.id.btn_proceedtopay:
            {llDatetime.setVisibility(View.GONE);
                llPayment.setVisibility(View.VISIBLE);

                Log.e("CurrentItem", "" + fragementPager.getCurrentItem());
                // The selected pager page decides which of the four shown days is the delivery date
                currentItem=String.valueOf(fragementPager.getCurrentItem());
                if (currentItem.equals("0")){

                    // Page 0 uses date_n directly instead of reading day1, which holds the same
                    // text when parsing succeeded.
                    sendDate =date_n;
                    Log.e("SENDDATE", "" + sendDate);

                }

                else if (currentItem.equals("1")){
                    sendDate = day2.getText().toString().trim();
                    Log.e("SENDDATE", "" + sendDate);
                }
                else if (currentItem.equals("2")){
                    sendDate = day3.getText().toString().trim();
                    Log.e("SENDDATE", "" + sendDate);
                }
                else if (currentItem.equals("3")){
                    sendDate = day.getText().toString().trim();
                    Log.e("SENDDATE", "" + sendDate);
                }

                // sendDate stays null until the user has proceeded once from a page 0 to 3, and
                // sendtTime until getData has been called.
                if( sendDate != null && sendtTime != null)
                {cbDeliver.setChecked(true);}
                else {
                    cbDeliver.setChecked(false);
                    Toast.makeText(getApplicationContext(),"Please select delivery date and time from given Time Slot First to make an Order",Toast.LENGTH_SHORT).show();
                }
            }break;
            case R.id.paynow:
                // Pay does not look at the checkboxes; it sends whatever the fields and tvAddress
                // hold.
                PlaceOrder();
                break;
            default:
                break;

        }
    }


    /**
     * Fetches the saved delivery address for userId; Retrofit runs the call in the background and
     * delivers both callbacks on the main thread, so they can update views and show toasts.
     */
    public void getAddress() {
        RetrofitClient.getInstance().getApi().getAddress(userId)
                .enqueue(new Callback<ResponseDeliveryAddress>() {
                    @Override
                    public void onResponse(Call<ResponseDeliveryAddress> call, Response<ResponseDeliveryAddress> response) {
                        ResponseDeliveryAddress responseDeliveryAddress = response.body();
                        // Success is judged by the status field in the body; an HTTP error
                        // leaves no body, and its reason is shown instead.
                        if (responseDeliveryAddress != null && responseDeliveryAddress.getStatus() == 200) {
                            String address = responseDeliveryAddress.getAddress();
                            setAddress(address);
                        } else {
                            String str = responseDeliveryAddress != null ? responseDeliveryAddress.getMessage() : response.message();
                            Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDeliveryAddress> call, Throwable t) {
                        // Network or conversion failures land here and show the exception message;
                        // tvAddress keeps its old text.
                        Toast toast = Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
    }
    private void setAddress(String address) {
        tvAddress.setText(address);
    }

    /**
     * Sends the order as a multipart form with the fields userid, orderid, timeslot, delivery_date
     * and delivery_address; timeslot is left out when no slot was chosen.
     */
    public void PlaceOrder() {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("userid", userId);
        builder.addFormDataPart("orderid", orderId);
        Log.e("OrderId", "" + orderId);
        if (sendtTime != null) {
            builder.addFormDataPart("timeslot", sendtTime);
        }
        builder.addFormDataPart("delivery_date", sendDate);
        builder.addFormDataPart("delivery_address", tvAddress.getText().toString().trim());

        MultipartBody multipartBody = builder.build();
        RetrofitClient.getInstance().getApi().placeOrder(multipartBody)
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        ResponseModel responseModel = response.body();
                        // As with getAddress, success means status 200 in the body, not just a
                        // successful HTTP code.
                        if (responseModel != null && responseModel.getStatus() == 200) {

                            Toast toast = Toast.makeText(getApplicationContext(), responseModel.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                            Intent in = new Intent(getApplicationContext(), MainActivity.class);
                            // Clearing the task removes Checkout and every screen under it, so
                            // pressing back from MainActivity cannot return to an order already
                            // placed.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);

                        } else {
                            String str = responseModel != null ? responseModel.getMessage() : response.message();
                            Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        Toast toast = Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
    }

    /**
     * Tab clicks only move the pager; the page listener then recolours the tabs.
     */
    @OnClick(R.id.tab1)
    public void onTab1Clicked() {
        fragementPager.setCurrentItem(0);
    }

    @OnClick(R.id.tab2)
    public void onTab2Clicked() {
        fragementPager.setCurrentItem(1);
    }

    @OnClick(R.id.tab3)
    public void onTab3Clicked() {
        fragementPager.setCurrentItem(2);
    }

    /**
     * Named like the main click handler but takes no parameter; the binding calls this overload
     * for tab4.
     */
    @OnClick(R.id.tab4)
    public void onViewClicked() {
        fragementPager.setCurrentItem(3);
    }

}
