/*
 * Exercises the checkout, product-page and profile screens on Robolectric against the shop server,
 * then reads the server back through api() to check what was ordered, added or saved. Checkout is
 * opened with the cart's orderid and total as extras. Each of its four day pages loads its own
 * time slots, so the tests wait on text inside the page fragments rather than on the activity. The
 * failure tests switch the server to 500 and follow the running toast count, which grows by one
 * for each failed request.
 */
package com.elrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Checkout;
import com.elrovo.Activity.MainActivity;
import com.elrovo.Activity.ProductDescription;
import com.elrovo.Activity.ProfileActivity;
import com.elrovo.Activity.UpdateAddress;
import com.elrovo.Adaptors.PopupAdaptor;
import com.elrovo.Adaptors.RecyclerList;
import com.elrovo.Model.ResponseCart;
import com.elrovo.Model.ResponseOrderHistory;
import com.elrovo.Model.ResponseProducts;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Checkout, the product page and the profile.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void checkoutPicksADayAndSlotAndPlacesTheOrder() throws Exception {
        loggedIn();
        // The cart holds one line of 2 × 1 kg at 27 each, so the payable amount is 2 × 27 = 54.
        call(api().addCart(addToCart("103", "2", "1 kg", "30", "27")));
        ResponseCart cart = call(api().viewCart("1"));
        final Checkout checkout = open(Checkout.class, new Intent().putExtra("orderid", cart.getOrderid()).putExtra("total", cart.getTotal()));
        View screen = checkout.getWindow().getDecorView();
        assertEquals("54", text(screen, R.id.amount_payble));
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_number_verified)).isChecked());

        // The day labels use this pattern, with a line break between weekday and date. The first
        // tab is today and the last is three days later.
        SimpleDateFormat label = new SimpleDateFormat("EEE\ndd MMM yyyy", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        assertEquals(label.format(day.getTime()), text(screen, R.id.day1));
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(label.format(day.getTime()), text(screen, R.id.day));

        // With no saved address, the address check box stays unchecked, yet the date-and-time
        // section is still shown.
        click(checkout.findViewById(R.id.btn_deliverhere));
        assertFalse(((CheckBox) checkout.findViewById(R.id.cb_address)).isChecked());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ll_datetime).getVisibility());

        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int page = 0; page < 4; page++) {
            click(checkout.findViewById(tabs[page]));
            // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<item
            // id>", and the test takes the item id to be the page index. Each page fetches its
            // slots on its own, hence the wait per page.
            final Fragment shown = checkout.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragement_pager + ":" + page);
            await(() -> "4 PM - 7 PM".equals(text(shown.getView(), R.id.slot4)));
        }
        Fragment last = checkout.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragement_pager + ":3");
        // slot2 of the last day is "10 AM - 1 PM", which the placed order records along with that
        // day's label as its delivery date.
        click(last.getView().findViewById(R.id.slot2));
        click(checkout.findViewById(R.id.btn_proceedtopay));
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_deliver)).isChecked());

        click(checkout.findViewById(R.id.paynow));
        final Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Paying lands on
        // MainActivity and empties the cart, so viewCart then answers 404.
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
        // Without a slot, proceed-to-pay only warns, and pay now is still sent. The server's
        // refusal is shown, and the cart keeps its one line.
        assertEquals("Please select delivery date and time from given Time Slot First to make an Order", ShadowToast.getTextOfLatestToast());

        click(checkout.findViewById(R.id.paynow));
        await(() -> "Please choose a delivery time slot".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkout.isFinishing());
        assertEquals(1, call(api().viewCart("1")).getData().size());
    }

    @Test
    public void checkoutShowsTheAddressSavedWhileItWasCovered() throws Exception {
        loggedIn();
        // The checkout is built through a controller rather than open(), so the test can stop it
        // and bring it back by hand.
        ActivityController<Checkout> controller = Robolectric.buildActivity(Checkout.class, new Intent().putExtra("orderid", "ORD1").putExtra("total", "81")).setup();
        final Checkout checkout = controller.get();
        await(() -> "No delivery address saved".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop();
        // While the checkout is stopped, the address is saved straight through the API, with
        // colony and landmark left empty.
        call(api().updateAddress(form("userid", "1", "flat_no", "4", "street", "Main Road", "colony", "", "city", "Delhi",
                "state", "Delhi", "pincode", "110054", "landmark", "")));
        // Coming back to the front makes the checkout fetch the address again, which the wait
        // below depends on.
        controller.restart().resume();
        await(() -> text(checkout.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        // The empty colony and landmark leave no gaps: only the five filled fields are joined with
        // ", ".
        assertEquals("4, Main Road, Delhi, Delhi, 110054", text(checkout.getWindow().getDecorView(), R.id.tv_address));
        click(checkout.findViewById(R.id.btn_deliverhere));
        // Unlike the first test, a saved address makes deliver-here check cb_address.
        assertTrue(((CheckBox) checkout.findViewById(R.id.cb_address)).isChecked());
    }

    @Test
    public void dayPagesShowOnlyTheSlotsTheServerGives() throws Exception {
        loggedIn();
        // The canned answer carries a single slot. The pages show it in slot1 and hide the slots
        // it leaves unfilled.
        serverAnswers(200, "{\"status\":200,\"message\":\"Time slots\",\"data\":[{\"timeslot\":\"7 AM - 10 AM\"}]}");
        Checkout checkout = open(Checkout.class, new Intent().putExtra("orderid", "ORD1").putExtra("total", "81"));
        click(checkout.findViewById(R.id.btn_deliverhere));
        click(checkout.findViewById(R.id.tab4));
        final Fragment last = checkout.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragement_pager + ":3");
        await(() -> "7 AM - 10 AM".equals(text(last.getView(), R.id.slot1)));
        assertEquals(View.GONE, last.getView().findViewById(R.id.slot2).getVisibility());
        assertEquals(View.GONE, last.getView().findViewById(R.id.slot4).getVisibility());
    }

    @Test
    public void checkoutProductPageAndProfileShowAnHttpErrorAndGoOn() throws Exception {
        loggedIn();
        // applePage calls the server itself, so it must run before the 500 answers are switched
        // on.
        Intent apple = applePage();
        serverAnswers(500, "");
        Checkout checkout = open(Checkout.class, new Intent().putExtra("orderid", "ORD1").putExtra("total", "81"));
        // The address, no address to deliver to, the slots of the first two days, then of the last two
        await(() -> ShadowToast.shownToastCount() == 1);
        click(checkout.findViewById(R.id.btn_deliverhere));
        await(() -> ShadowToast.shownToastCount() == 4);
        click(checkout.findViewById(R.id.tab4));
        await(() -> ShadowToast.shownToastCount() == 6);
        // Proceed-to-pay's missing-slot warning and pay now's failure bring the count from six to
        // eight.
        click(checkout.findViewById(R.id.btn_proceedtopay));
        click(checkout.findViewById(R.id.paynow));
        await(() -> ShadowToast.shownToastCount() == 8);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.isFinishing());

        ProductDescription page = open(ProductDescription.class, apple);
        // Opening the product page adds one failure toast and the add to cart another; after the
        // failed add, the latest dialog is not showing.
        await(() -> ShadowToast.shownToastCount() == 9);
        click(page.findViewById(R.id.add));
        click(page.findViewById(R.id.addcart));
        await(() -> ShadowToast.shownToastCount() == 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        click(profile.findViewById(R.id.save_changes_btn));
        // The profile save is the eleventh failure and leaves the reason phrase as the last toast.
        await(() -> ShadowToast.shownToastCount() == 11);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayPagesLeftBeforeTheirSlotsArriveGoOn() throws Exception {
        loggedIn();
        serverAnswers(500, "", 300);
        // The checkout is built through a controller so that it can be destroyed right after
        // deliver-here requests the first two days' slots.
        ActivityController<Checkout> controller = Robolectric.buildActivity(Checkout.class, new Intent().putExtra("orderid", "ORD1").putExtra("total", "81")).setup();
        await(() -> ShadowToast.shownToastCount() == 1);
        click(controller.get().findViewById(R.id.btn_deliverhere));
        // After destroy, the wait still expects the failures of those pending requests to appear
        // as toasts, with nothing thrown.
        controller.pause().stop().destroy();
        // No address to deliver to, then the slots of the first two days
        await(() -> ShadowToast.shownToastCount() == 4);
    }

    /**
     * Builds the extras ProductDescription reads, taken from the first product of category 1,
     * subcategory 11. The weights travel as a parcelable list under "arraylist", and the discount
     * extra "10" is shown as 10%.
     */
    private static Intent applePage() throws Exception {
        ResponseProducts.DataBean apple = call(api().getProducts("1", "1", "11")).getData().get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arraylist", apple.getPrice());
        return new Intent().putExtra("name", apple.getName()).putExtra("description", apple.getDescription())
                .putExtra("value", "1").putExtra("cat_id", "1").putExtra("sub_cat_id", "11").putExtra("discount", "10")
                .putExtra("image", apple.getImage()).putExtra("productId", apple.getProduct_id()).putExtras(bundle);
    }

    @Test
    public void productPageSwitchesWeightAndAddsTheChosenQuantity() throws Exception {
        loggedIn();
        ProductDescription page = open(ProductDescription.class, applePage());
        View screen = page.getWindow().getDecorView();
        // The page opens on the first weight option, 500 g at 72.
        assertEquals("500 g", text(screen, R.id.weight));
        assertEquals("72", text(screen, R.id.product_price));
        assertEquals("10%", text(screen, R.id.discountt));

        click(page.findViewById(R.id.weight));
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_alertdialouge);
        awaitRows(options, 2);
        // A row hidden for a "0" placeholder option, reused for a real one, shows it again.
        PopupAdaptor.AlertdialougeViewHolder first = (PopupAdaptor.AlertdialougeViewHolder) options.getChildViewHolder(options.getChildAt(0));
        ArrayList<ResponseProducts.DataBean.PriceBean> placeholder = new ArrayList<>();
        placeholder.add(new Gson().fromJson("{\"weight\":\"0\"}", ResponseProducts.DataBean.PriceBean.class));
        // Binding the "0" placeholder first hides the title. Rebinding the real first option into
        // the same holder must make the title visible again.
        new PopupAdaptor(page, placeholder, null).onBindViewHolder(first, 0);
        ((PopupAdaptor) options.getAdapter()).onBindViewHolder(first, 0);
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.title).getVisibility());
        // Choosing the second option switches the shown weight and price to 1 kg at 127.5.
        click(options.getChildAt(1));
        assertEquals("1 kg", text(screen, R.id.weight));
        assertEquals("127.5", text(screen, R.id.product_price));

        click(page.findViewById(R.id.add));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addcartlayout).getVisibility());
        click(page.findViewById(R.id.plus));
        click(page.findViewById(R.id.plus));
        click(page.findViewById(R.id.minus));
        // The quantity starts at 1 when add is pressed, so 1 + 1 + 1 − 1 = 2, which the cart line
        // then holds with the chosen 1 kg weight.
        click(page.findViewById(R.id.addcart));
        await(() -> call(api().viewCart("1")).getStatus() == 200);
        ResponseCart.DataBean line = call(api().viewCart("1")).getData().get(0);
        assertEquals("2", line.getQty());
        assertEquals("1 kg", line.getWeight());

        RecyclerView related = page.findViewById(R.id.first_recycler_view);
        awaitRows(related, 2);
        // Tapping a related product opens another ProductDescription, passing that product's name.
        click(related.getChildAt(1));
        Intent opened = nextStarted(page);
        assertEquals(ProductDescription.class.getName(), opened.getComponent().getClassName());
        assertEquals("Banana", opened.getStringExtra("name"));

        // A row showing a product's image, reused for a product with no image, shows the 48-pixel
        // placeholder again.
        ImageView image = related.getChildAt(0).findViewById(R.id.img_recycler);
        image.setImageBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ArrayList<ResponseProducts.DataBean> noImage = new ArrayList<>();
        noImage.add(new Gson().fromJson("{\"name\":\"Tea\",\"price\":[{\"weight\":\"250 g\",\"sale_price\":\"60\"}]}", ResponseProducts.DataBean.class));
        new RecyclerList(page, noImage).onBindViewHolder((RecyclerList.RecyclerViewHolder) related.getChildViewHolder(related.getChildAt(0)), 0);
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void profileShowsTheUserAndSavesEdits() throws Exception {
        loggedIn();
        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        View screen = profile.getWindow().getDecorView();
        assertEquals("Asha Verma", text(screen, R.id.et_fname));
        assertEquals("9876543210", text(screen, R.id.et_mobilenumber));

        click(profile.findViewById(R.id.et_state));
        // This picks item 2 of the state list, passing no view and both position and id as 2; the
        // field then reads Assam.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals("Assam", text(screen, R.id.et_state));
        ((EditText) profile.findViewById(R.id.et_city)).setText("Guwahati");
        click(profile.findViewById(R.id.save_changes_btn));
        // The edit reaches both prefs and the server, as the next login returns the new city.
        await(() -> "Guwahati".equals(prefs().getUser().getCity()));
        assertEquals("Assam", prefs().getUser().getState());
        assertEquals("Guwahati", call(api().login("9876543210", "asha123")).getData().get(0).getCity());

        click(profile.findViewById(R.id.change_address));
        // change_address opens UpdateAddress.
        assertEquals(UpdateAddress.class.getName(), nextStarted(profile).getComponent().getClassName());
    }
}
