/*
 * Runs the login, home and search screens on Robolectric against the shop server. The tests assert
 * on the user stored in prefs(), on the activity started next and on toasts. Tests that need a
 * session call loggedIn() first, while the login test types the stored account's mobile number and
 * password itself. serverAnswers(500, "") forces failures, after which each failed request should
 * add one toast and leave the screen open.
 */
package com.elrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrovo.Activity.Login;
import com.elrovo.Activity.MainActivity;
import com.elrovo.Activity.SubCategory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Start, log in, home, search and log out.
 */
public class LoginHomeTest extends AppTestBase {

    @Test
    public void logInRefusesAWrongPasswordThenStoresTheUser() throws Exception {
        final Login login = open(Login.class, new Intent());
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText password = login.findViewById(R.id.et_password);
        mobile.setText("9876543210");
        password.setText("wrong");
        click(login.findViewById(R.id.btn_login));
        // A wrong password only shows this message: the user stays logged out and Login stays
        // open.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().isLoggedIn());

        password.setText("asha123");
        click(login.findViewById(R.id.btn_login));
        // Login finishes itself once the user is stored, and MainActivity is the next activity
        // started.
        await(login::isFinishing);
        assertEquals("Asha Verma", prefs().getUser().getName());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aStoredLoginGoesStraightHome() {
        loggedIn();
        Login login = open(Login.class, new Intent());
        // With a stored login, Login finishes during setup, before the user sees it.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void homeShowsSlidesAndCategoriesAndOpensASubcategory() throws Exception {
        loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        final ViewPager slider = home.findViewById(R.id.slider);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        await(() -> slider.getAdapter() != null);
        // Both the slides and the categories come from the server after creation, hence the waits
        // before counting.
        assertEquals(2, slider.getAdapter().getCount());
        awaitRows(categories, 2);

        click(categories.getChildAt(1));
        Intent opened = nextStarted(home);
        assertEquals(SubCategory.class.getName(), opened.getComponent().getClassName());
        // The second category row passes its id, "2", to SubCategory under the extra key cat_Id.
        assertEquals("2", opened.getStringExtra("cat_Id"));
    }

    @Test
    public void searchListsEveryProductAndNarrowsByName() throws Exception {
        loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        click(home.findViewById(R.id.btn_search));
        RecyclerView results = home.findViewById(R.id.rv_search);
        // The search button hides the home layout and lists all six products before any text is
        // typed.
        awaitRows(results, 6);
        assertEquals(View.GONE, home.findViewById(R.id.ll_home).getVisibility());

        EditText search = home.findViewById(R.id.search_bar);
        search.setText("AN");
        awaitRows(results, 2);
        // Clearing the text brings all six products back, so an empty query filters nothing.
        search.setText("");
        awaitRows(results, 6);

        View row = results.getChildAt(2);
        click(row.findViewById(R.id.add));
        // viewCart answers 200 while the cart has lines and 404 once it is empty, which is how the
        // add and the minus are checked.
        await(() -> call(api().viewCart("1")).getStatus() == 200);
        click(row.findViewById(R.id.minus));
        await(() -> "Removed from cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(404, call(api().viewCart("1")).getStatus());
        // This is set after the add and minus have succeeded, so only the second add fails.
        serverAnswers(500, "");
        click(row.findViewById(R.id.add));
        await(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginHomeAndSearchShowAnHttpErrorAndGoOn() throws Exception {
        serverAnswers(500, "");
        Login login = open(Login.class, new Intent());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9876543210");
        ((EditText) login.findViewById(R.id.et_password)).setText("asha123");
        click(login.findViewById(R.id.btn_login));
        // The failed login shows one toast and leaves Login open; loggedIn() then stores a session
        // so MainActivity can open.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(login.isFinishing());

        loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        click(home.findViewById(R.id.btn_search));
        // The slides, the categories and the products
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsUserAndAddressAndOpensLogin() throws Exception {
        loggedIn();
        ArrayList<com.elrovo.Model.ResponseAddress.DataBean> address = new ArrayList<>();
        address.add(new com.elrovo.Model.ResponseAddress.DataBean("4", "Main Road", "Civil Lines", "Delhi", "Delhi", "110054", "Metro"));
        prefs().saveAddress(address);
        MainActivity home = open(MainActivity.class, new Intent());
        click(home.findViewById(R.id.btn_logout));

        assertFalse(prefs().isLoggedIn());
        // Logging out clears the saved address as well as the user, so the address fields read as
        // null.
        assertNull(prefs().getAddress().getStreet());
        assertEquals(Login.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
