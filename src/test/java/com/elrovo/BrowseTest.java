/*
 * Drives the SubCategory and Item_list screens against ShopServer, through searching, opening,
 * adding to the cart, changing the quantity and weight, and HTTP errors. The screens fetch on
 * their own, so each step waits with awaitRows or await before it checks anything. Cart effects
 * are then checked by calling viewCart directly. Tests that touch the cart first store the seeded
 * user with loggedIn.
 */
package com.elrovo;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Activity.Item_list;
import com.elrovo.Activity.ProductDescription;
import com.elrovo.Activity.SubCategory;
import com.elrovo.Model.ResponseCart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Subcategories and a subcategory's products.
 */
public class BrowseTest extends AppTestBase {

    @Test
    public void subcategoriesAreListedFilteredAndOpenTheirProducts() throws Exception {
        // SubCategory reads the extra cat_Id while Item_list reads cat_id. Each screen must get
        // its own spelling.
        SubCategory screen = open(SubCategory.class, new Intent().putExtra("cat_Id", "1"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);

        ((EditText) screen.findViewById(R.id.et_search)).setText("VEG");
        // Typing into the search box filters the list on its own, with no extra call.
        awaitRows(list, 1);
        click(list.getChildAt(0));
        Intent opened = nextStarted(screen);
        assertEquals(Item_list.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("cat_id"));
        // The tapped row passes its own category and subcategory on to Item_list.
        assertEquals("12", opened.getStringExtra("sub_cat_id"));
    }

    @Test
    public void anEmptyCategoryShowsTheServersMessage() throws Exception {
        // Category 9 is one the server has no subcategories for.
        open(SubCategory.class, new Intent().putExtra("cat_Id", "9"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's message as sent.
        assertEquals("No subcategories in this category", ShadowToast.getTextOfLatestToast());
    }

    private static ResponseCart.DataBean cartLine() throws Exception {
        ResponseCart cart = call(api().viewCart("1"));
        // Every call checks that the cart still holds exactly one line.
        assertEquals(1, cart.getData().size());
        return cart.getData().get(0);
    }

    @Test
    public void productRowsFillTheCartWithTheShownWeight() throws Exception {
        loggedIn();
        Item_list screen = open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        final View row = list.getChildAt(0);
        assertEquals("Apple", text(row, R.id.product_name));

        click(row.findViewById(R.id.add));
        // Adding is asynchronous, so the test polls the cart until it answers 200.
        await(() -> call(api().viewCart("1")).getStatus() == 200);
        assertEquals("1", cartLine().getQty());
        // A first add puts in one unit at the weight the row shows by default.
        assertEquals("500 g", cartLine().getWeight());

        click(row.findViewById(R.id.plus));
        await(() -> "2".equals(cartLine().getQty()));

        click(row.findViewById(R.id.weight));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView options = chooser.findViewById(R.id.rv_alertdialouge);
        awaitRows(options, 2);
        // Picking the second option of the weight chooser changes the row's label at once.
        click(options.getChildAt(1));
        assertEquals("1 kg", text(row, R.id.weight));
        click(row.findViewById(R.id.plus));
        // The count goes on from 2 to 3 rather than restarting, and cartLine still finds one line.
        // The weight change therefore updated that line, and it now carries the 1 kg price of
        // 127.5.
        await(() -> "3".equals(cartLine().getQty()));
        assertEquals("1 kg", cartLine().getWeight());
        assertEquals("127.5", cartLine().getSale_price());
    }

    @Test
    public void minusBelowOneBringsBackAddAndTakesTheProductOut() throws Exception {
        loggedIn();
        Item_list screen = open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        View row = list.getChildAt(1);
        // Before an add, a row shows only its add button.
        assertEquals(View.GONE, row.findViewById(R.id.addcartlayout).getVisibility());
        click(row.findViewById(R.id.add));
        await(() -> call(api().viewCart("1")).getStatus() == 200);

        click(row.findViewById(R.id.minus));
        // Pressing minus at a quantity of 1 switches the row back to add straight away, before the
        // server replies.
        assertEquals(View.VISIBLE, row.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.addcartlayout).getVisibility());
        await(() -> "Removed from cart".equals(ShadowToast.getTextOfLatestToast()));
        // Once the only line is removed, viewCart answers 404.
        assertEquals(404, call(api().viewCart("1")).getStatus());
    }

    @Test
    public void listsShowAnHttpErrorAndGoOn() throws Exception {
        loggedIn();
        Item_list screen = open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        // From here on, every call gets a bare 500, including those from the screens opened below.
        serverAnswers(500, "");
        click(list.getChildAt(0).findViewById(R.id.add));
        // Each failed call shows exactly one toast, so the count rises by one per screen.
        await(() -> ShadowToast.shownToastCount() == 1);
        open(SubCategory.class, new Intent().putExtra("cat_Id", "1"));
        await(() -> ShadowToast.shownToastCount() == 2);
        open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        await(() -> ShadowToast.shownToastCount() == 3);
        // The toast carries the HTTP reason phrase for 500.
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFilteredRowStartsAtAdd() throws Exception {
        loggedIn();
        Item_list screen = open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        click(list.getChildAt(0).findViewById(R.id.add));
        await(() -> call(api().viewCart("1")).getStatus() == 200);

        ((EditText) screen.findViewById(R.id.et_search)).setText("ban");
        // The lower-case query still matches Banana, so the product filter ignores case.
        awaitRows(list, 1);
        View banana = list.getChildAt(0);
        assertEquals("Banana", text(banana, R.id.product_name));
        assertEquals(View.VISIBLE, banana.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, banana.findViewById(R.id.addcartlayout).getVisibility());
        // Adding Apple does not change Banana's row after filtering. It starts at add with a count
        // of 1, because the row's state follows its product rather than its position.
        assertEquals("1", text(banana, R.id.itemcount));
    }

    @Test
    public void aRowOpensItsProductPage() throws Exception {
        loggedIn();
        Item_list screen = open(Item_list.class, new Intent().putExtra("cat_id", "1").putExtra("sub_cat_id", "11"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        // Tapping the row itself, not its buttons, opens the product page.
        click(list.getChildAt(1));

        Intent opened = nextStarted(screen);
        assertEquals(ProductDescription.class.getName(), opened.getComponent().getClassName());
        assertEquals("Banana", opened.getStringExtra("name"));
        assertEquals("102", opened.getStringExtra("productId"));
        assertEquals("11", opened.getStringExtra("sub_cat_id"));
        // The price options travel under the key arraylist, the same key AccountCallsTest
        // round-trips through a Bundle.
        ArrayList<?> options = opened.getParcelableArrayListExtra("arraylist");
        assertEquals(2, options.size());
    }
}
