/*
 * Drives the cart, delivery-address and order-history screens on Robolectric against the shop
 * server, then checks both what the screens show and what the server holds afterwards through
 * api(). Each test logs in with loggedIn() and seeds the cart with api().addCart. It then opens a
 * screen with open() and waits with awaitRows or await, because the lists and toasts fill in after
 * the screen is created. Failures are forced with serverAnswers(500, ""), and only after seeding,
 * so that only the later requests fail.
 */
package com.elrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Cart;
import com.elrovo.Activity.Checkout;
import com.elrovo.Activity.OrderHistory;
import com.elrovo.Activity.UpdateAddress;
import com.elrovo.Adaptors.HistoryAdaptor;
import com.elrovo.Model.ResponseCart;
import com.elrovo.Model.ResponseOrderHistory;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Cart, delivery address and order history.
 */
public class CartTest extends AppTestBase {

    @Test
    public void cartShowsItsLinesRemovesOneAndChecksOut() throws Exception {
        loggedIn();
        // Apple is 2 × 1 kg at a standard 150 and an effective 127.5, and milk is 1 × 500 ml at
        // 27. Once Apple is deleted, the checkout total is therefore 1 × 27 = 27.
        call(api().addCart(addToCart("101", "2", "1 kg", "150", "127.5")));
        call(api().addCart(addToCart("201", "1", "500 ml", "27", "27")));
        final Cart cart = open(Cart.class, new Intent());
        final RecyclerView lines = cart.findViewById(R.id.rv_cart);
        awaitRows(lines, 2);
        View apple = lines.getChildAt(0);
        assertEquals("Apple", text(apple, R.id.product_name));
        assertEquals("2", text(apple, R.id.qty));
        assertEquals("1 kg", text(apple, R.id.weight));
        assertEquals("150", text(apple, R.id.standardprice));
        assertEquals("127.5", text(apple, R.id.effectiveprice));
        // The discount comes from the two prices: (150 − 127.5) / 150 = 0.15, which shows as 15%.
        assertEquals("15%", text(apple, R.id.discount));

        click(apple.findViewById(R.id.delete));
        awaitRows(lines, 1);
        assertEquals("Toned Milk", text(lines.getChildAt(0), R.id.product_name));
        // This reads the server too, so it proves the delete reached the server and did not only
        // drop the row from the list.
        ResponseCart left = call(api().viewCart("1"));
        assertEquals(1, left.getData().size());

        click(cart.findViewById(R.id.btn_checkout));
        Intent opened = nextStarted(cart);
        assertEquals(Checkout.class.getName(), opened.getComponent().getClassName());
        // Checkout receives the cart's order id and the total of what is left, under the same
        // extra keys ScreensTest uses to open Checkout.
        assertEquals(left.getOrderid(), opened.getStringExtra("orderid"));
        assertEquals("27", opened.getStringExtra("total"));

        // Deleting the last line empties the list and puts the empty-cart text where the total
        // was.
        click(lines.getChildAt(0).findViewById(R.id.delete));
        awaitRows(lines, 0);
        assertEquals("Your cart is empty", text(cart.getWindow().getDecorView(), R.id.tv_total));
    }

    @Test
    public void cartAddressAndHistoryShowAnHttpErrorAndGoOn() throws Exception {
        loggedIn();
        call(api().addCart(addToCart("101", "2", "1 kg", "150", "127.5")));
        Cart cart = open(Cart.class, new Intent());
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        awaitRows(lines, 1);
        // This is set only after the cart has loaded with one line, so the delete is the first
        // request that fails.
        serverAnswers(500, "");
        click(lines.getChildAt(0).findViewById(R.id.delete));
        // ShadowToast counts every toast since the test began, so each wait names a running total:
        // two after the failed delete, three after the failed save, four after the failed history
        // load.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Internal Server Error", text(cart.getWindow().getDecorView(), R.id.tv_total));
        // On the failure, the total field shows the HTTP reason phrase and the checkout button is
        // hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.btn_checkout).getVisibility());

        UpdateAddress form = open(UpdateAddress.class, new Intent());
        click(form.findViewById(R.id.btn_save));
        await(() -> ShadowToast.shownToastCount() == 3);
        // A failed save keeps the form open, whereas the successful save in savedAddressComesBack
        // finishes it.
        assertFalse(form.isFinishing());
        open(OrderHistory.class, new Intent());
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedAddressComesBack() throws Exception {
        loggedIn();
        final UpdateAddress form = open(UpdateAddress.class, new Intent());
        // values[i] is typed into field ids[i], so the two arrays must keep the same length and
        // order.
        String[] values = {"12B", "Lake Road", "Salt Lake", "Kolkata", "West Bengal", "700091", "Near park"};
        int[] ids = {R.id.flat_no, R.id.street, R.id.colony, R.id.city, R.id.state, R.id.pincode, R.id.landmark};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        click(form.findViewById(R.id.btn_save));
        await(form::isFinishing);
        assertEquals("Lake Road", prefs().getAddress().getStreet());
        // The server joins the seven fields with ", " in form order to make the one address
        // string.
        assertEquals("12B, Lake Road, Salt Lake, Kolkata, West Bengal, 700091, Near park", call(api().getAddress("1")).getAddress());

        // A fresh form is filled back from the saved address, one field per id.
        UpdateAddress again = open(UpdateAddress.class, new Intent());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(again.getWindow().getDecorView(), ids[i]));
        }
    }

    @Test
    public void orderHistoryShowsPlacedLines() throws Exception {
        loggedIn();
        call(api().addCart(addToCart("104", "3", "5 kg", "120", "110")));
        String orderId = call(api().viewCart("1")).getOrderid();
        // An order id that is not the cart's is refused with 400 and leaves the cart in place, so
        // the real order that follows still has the Potato line.
        assertEquals(400, call(api().placeOrder(form("userid", "1", "orderid", "ORD0", "timeslot", "1 PM - 4 PM",
                "delivery_date", "Fri\n18 Dec 2026", "delivery_address", "x"))).getStatus());
        call(api().placeOrder(form("userid", "1", "orderid", orderId, "timeslot", "1 PM - 4 PM",
                "delivery_date", "Fri\n18 Dec 2026", "delivery_address", "x")));

        OrderHistory history = open(OrderHistory.class, new Intent());
        RecyclerView rows = history.findViewById(R.id.rv_history);
        awaitRows(rows, 1);
        View row = rows.getChildAt(0);
        assertEquals("Potato", text(row, R.id.product_name));
        assertEquals("Placed", text(row, R.id.pid));
        assertEquals("1 PM - 4 PM", text(row, R.id.delivery_timeslot));
        assertEquals("Fri\n18 Dec 2026", text(row, R.id.delivery_time));
        // The price is per unit and the total is 110 × 3 = 330, both with a "/-" suffix.
        assertEquals("110/-", text(row, R.id.price));
        assertEquals("330/-", text(row, R.id.totalamt));

        // A row showing a product's image, reused for a line with no image, shows the 48-pixel
        // placeholder again.
        ImageView image = row.findViewById(R.id.img_icon);
        image.setImageBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ArrayList<ResponseOrderHistory.DataBean> noImage = new ArrayList<>();
        noImage.add(new Gson().fromJson("{\"name\":\"Tea\"}", ResponseOrderHistory.DataBean.class));
        // This binds the no-image item into the row already on screen, as a RecyclerView does when
        // it reuses a view holder, so the old 64-pixel bitmap must be replaced.
        new HistoryAdaptor(history, noImage).onBindViewHolder((HistoryAdaptor.ItemListViewHolder) rows.getChildViewHolder(row), 0);
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
