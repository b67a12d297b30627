package com.elrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Checkout;
import com.elrovo.Activity.MainActivity;
import com.elrovo.Activity.ProductDescription;
import com.elrovo.Activity.ProfileActivity;
import com.elrovo.Activity.UpdateAddress;
import com.elrovo.Model.ResponseCart;
import com.elrovo.Model.ResponseOrderHistory;
import com.elrovo.Model.ResponseProducts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The screens of the first commit: checkout (J9), product page (J6) and profile (J11).
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void checkoutPicksADayAndSlotAndPlacesTheOrder() throws Exception {
        loggedIn();
        call(api().addCart(addToCart("103", "2", "1 kg", "30", "27")));
        ResponseCart cart = call(api().viewCart("1"));
        final Checkout checkout = open(Checkout.class, new Intent().putExtra("orderid", cart.getOrderid()).putExtra("total", cart.getTotal()));
        View screen = checkout.getWindow().getDecorView();
        assertEquals("54", text(screen, R.id.amount_payble));
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_number_verified)).isChecked());

        SimpleDateFormat label = new SimpleDateFormat("EEE\ndd MMM yyyy", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        assertEquals(label.format(day.getTime()), text(screen, R.id.day1));
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(label.format(day.getTime()), text(screen, R.id.day));

        click(checkout.findViewById(R.id.btn_deliverhere));
        assertFalse(((CheckBox) checkout.findViewById(R.id.cb_address)).isChecked());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ll_datetime).getVisibility());

        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int page = 0; page < 4; page++) {
            click(checkout.findViewById(tabs[page]));
            final Fragment shown = checkout.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragement_pager + ":" + page);
            await(() -> "4 PM - 7 PM".equals(text(shown.getView(), R.id.slot4)));
        }
        Fragment last = checkout.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragement_pager + ":3");
        click(last.getView().findViewById(R.id.slot2));
        click(checkout.findViewById(R.id.btn_proceedtopay));
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_deliver)).isChecked());

        click(checkout.findViewById(R.id.paynow));
        final Intent[] opened = new Intent[1];
        await(() -> (opened[0] = nextStarted(checkout)) != null);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(404, call(api().viewCart("1")).getStatus());
        ResponseOrderHistory.DataBean ordered = call(api().orderHistory("1")).getData().get(0);
        assertEquals("10 AM - 1 PM", ordered.getTimeslot());
        assertEquals(label.format(day.getTime()), ordered.getDelivery_date());
        assertEquals("54", ordered.getProduct_total_price());
    }

    @Test
    public void payNowWithNoSlotShowsTheRefusalAndKeepsTheCart() throws Exception {
        loggedIn();
        call(api().addCart(addToCart("103", "2", "1 kg", "30", "27")));
        ResponseCart cart = call(api().viewCart("1"));
        Checkout checkout = open(Checkout.class, new Intent().putExtra("orderid", cart.getOrderid()).putExtra("total", cart.getTotal()));
        click(checkout.findViewById(R.id.btn_deliverhere));
        click(checkout.findViewById(R.id.btn_proceedtopay));
        assertEquals("Please select delivery date and time from given Time Slot First to make an Order", ShadowToast.getTextOfLatestToast());

        click(checkout.findViewById(R.id.paynow));
        await(() -> "Please choose a delivery time slot".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkout.isFinishing());
        assertEquals(1, call(api().viewCart("1")).getData().size());
    }

    @Test
    public void checkoutShowsTheAddressSavedWhileItWasCovered() throws Exception {
        loggedIn();
        ActivityController<Checkout> controller = Robolectric.buildActivity(Checkout.class, new Intent().putExtra("orderid", "ORD1").putExtra("total", "81")).setup();
        final Checkout checkout = controller.get();
        await(() -> "No delivery address saved".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop();
        call(api().updateAddress(form("userid", "1", "flat_no", "4", "street", "Main Road", "colony", "", "city", "Delhi",
                "state", "Delhi", "pincode", "110054", "landmark", "")));
        controller.restart().resume();
        await(() -> text(checkout.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        assertEquals("4, Main Road, Delhi, Delhi, 110054", text(checkout.getWindow().getDecorView(), R.id.tv_address));
        click(checkout.findViewById(R.id.btn_deliverhere));
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_address)).isChecked());
    }

    @Test
    public void productPageSwitchesWeightAndAddsTheChosenQuantity() throws Exception {
        loggedIn();
        ResponseProducts.DataBean apple = call(api().getProducts("1", "1", "11")).getData().get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arraylist", apple.getPrice());
        Intent intent = new Intent().putExtra("name", apple.getName()).putExtra("description", apple.getDescription())
                .putExtra("value", "1").putExtra("cat_id", "1").putExtra("sub_cat_id", "11").putExtra("discount", "10")
                .putExtra("image", apple.getImage()).putExtra("productId", apple.getProduct_id()).putExtras(bundle);
        ProductDescription page = open(ProductDescription.class, intent);
        View screen = page.getWindow().getDecorView();
        assertEquals("500 g", text(screen, R.id.weight));
        assertEquals("72", text(screen, R.id.product_price));
        assertEquals("10%", text(screen, R.id.discountt));

        click(page.findViewById(R.id.weight));
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_alertdialouge);
        awaitRows(options, 2);
        click(options.getChildAt(1));
        assertEquals("1 kg", text(screen, R.id.weight));
        assertEquals("127.5", text(screen, R.id.product_price));

        click(page.findViewById(R.id.add));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addcartlayout).getVisibility());
        click(page.findViewById(R.id.plus));
        click(page.findViewById(R.id.plus));
        click(page.findViewById(R.id.minus));
        click(page.findViewById(R.id.addcart));
        await(() -> call(api().viewCart("1")).getStatus() == 200);
        ResponseCart.DataBean line = call(api().viewCart("1")).getData().get(0);
        assertEquals("2", line.getQty());
        assertEquals("1 kg", line.getWeight());

        RecyclerView related = page.findViewById(R.id.first_recycler_view);
        awaitRows(related, 2);
        click(related.getChildAt(1));
        Intent opened = nextStarted(page);
        assertEquals(ProductDescription.class.getName(), opened.getComponent().getClassName());
        assertEquals("Banana", opened.getStringExtra("name"));
    }

    @Test
    public void profileShowsTheUserAndSavesEdits() throws Exception {
        loggedIn();
        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        View screen = profile.getWindow().getDecorView();
        assertEquals("Asha Verma", text(screen, R.id.et_fname));
        assertEquals("9876543210", text(screen, R.id.et_mobilenumber));

        click(profile.findViewById(R.id.et_state));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals("Assam", text(screen, R.id.et_state));
        ((EditText) profile.findViewById(R.id.et_city)).setText("Guwahati");
        click(profile.findViewById(R.id.save_changes_btn));
        await(() -> "Guwahati".equals(prefs().getUser().getCity()));
        assertEquals("Assam", prefs().getUser().getState());
        assertEquals("Guwahati", call(api().login("9876543210", "asha123")).getData().get(0).getCity());

        click(profile.findViewById(R.id.change_address));
        assertEquals(UpdateAddress.class.getName(), nextStarted(profile).getComponent().getClassName());
    }
}
