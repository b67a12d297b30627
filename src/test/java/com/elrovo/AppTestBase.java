/*
 * Shared base for the Robolectric tests. startShop runs before each test: it starts ShopServer
 * once per sandbox and resets it afterwards, stops any server a previous test set up, repoints
 * RetrofitClient, clears the SharedPrefManager singleton and registers Picasso's provider. Tests
 * then call the API synchronously with api() and call(), or drive screens and use await to pump
 * the main looper until replies that arrive on other threads have been delivered. serverAnswers
 * swaps in a canned server until the next test.
 */
package com.elrovo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.SharedPreference.SharedPrefManager;
import com.elrovo.interfaces.ApiInterface;
import com.elrovo.interfaces.RetrofitClient;
import com.elrovo.stubs.ShopServer;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * Starts the stand-in once per sandbox and resets it for every test, points the app back at it,
 * does the host's part (PicassoProvider), and lets SharedPrefManager take the new test's context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so it survives between tests that run in the same sandbox.
     */
    static ShopServer shop;
    /**
     * The address ShopServer was started on, kept so each test can switch back to it after
     * serverAnswers.
     */
    static String shopAddress;
    /**
     * The canned server from serverAnswers, if one is running. Null otherwise.
     */
    static HttpServer other;

    @Before
    public void startShop() throws Exception {
        if (shop == null) {
            // Port 0 lets the system pick a free port. The address is read from elrovo.server
            // right after start, so that is where the address comes from.
            shop = ShopServer.start(0);
            shopAddress = System.getProperty("elrovo.server");
        } else {
            // Resets the server for every later test, so data a test created does not carry into
            // the next.
            shop.reset();
        }
        if (other != null) {
            other.stop(0);
            other = null;
        }
        useServer(shopAddress);
        // Clears SharedPrefManager's cached instance so the next prefs() call binds to this test's
        // Application.
        Field instance = SharedPrefManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elrovo.com.squareup.picasso");
    }

    /**
     * Answers with no delay.
     */
    static void serverAnswers(int status, String json) throws Exception {
        serverAnswers(status, json, 0);
    }

    /**
     * Points the app, until the next test, at a server on this machine that answers every call,
     * after this many milliseconds, with this HTTP status and body (none when empty).
     */
    static void serverAnswers(final int status, String json, final long delay) throws Exception {
        // An empty json gives an empty body. That is the case the -1 below handles.
        final byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // Listens on loopback at a free port, with the default backlog.
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // Reads the whole request before answering, so the client has finished sending when
            // the reply starts.
            exchange.getRequestBody().readAllBytes();
            try {
                // Sleeps on the server's thread, so with a delay the app's callback arrives only
                // after await has pumped the looper long enough.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // -1 tells HttpServer there is no body, whereas 0 would mean chunked. For example,
            // serverAnswers(500, "") sends a bare 500.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // Builds the address with a trailing slash, as Retrofit requires of a base URL.
        useServer("http://" + other.getAddress().getAddress().getHostAddress() + ":" + other.getAddress().getPort() + "/");
    }

    /**
     * Clearing RetrofitClient's singleton makes the next getInstance read the new elrovo.server.
     */
    private static void useServer(String address) throws Exception {
        System.setProperty("elrovo.server", address);
        Field client = RetrofitClient.class.getDeclaredField("mInstance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /**
     * Reads the singleton each time, so it picks up the latest useServer.
     */
    static ApiInterface api() {
        return RetrofitClient.getInstance().getApi();
    }

    /**
     * Runs on the test thread and returns only the body. Retrofit gives null for a non-2xx status,
     * so after serverAnswers(500, "") this returns null.
     */
    static <T> T call(Call<T> call) throws Exception {
        return call.execute().body();
    }

    static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores the seeded user as a login would.
     */
    static void loggedIn() {
        ArrayList<ResponseBodyLogin.DataBean> user = new ArrayList<>();
        user.add(new ResponseBodyLogin.DataBean("1", "Asha Verma", "asha@example.com", "9876543210", "Delhi", "New Delhi", "110001", ""));
        prefs().saveUser(user);
    }

    /**
     * Takes alternating names and values. An odd count throws on the last name.
     */
    static MultipartBody form(String... pairs) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addFormDataPart(pairs[i], pairs[i + 1]);
        }
        return builder.build();
    }

    static MultipartBody addToCart(String productId, String qty, String weight, String regular, String sale) {
        return form("userid", "1", "product_id", productId, "qty", qty, "weight", weight, "regular_price", regular, "sale_price", sale);
    }

    /**
     * Runs the main looper until the condition holds: the stand-in answers on its own threads.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        // Requiring children makes sure the rows are laid out before a test reads them. An
        // expected count of 0 is exempt because an empty list has none.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The idle runs anything the click posted before the test goes on.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next Intent the activity started and takes it off the list, so a second call
     * gives the following one.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() takes the screen through create, start and resume, so it is visible before the test
     * touches it.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
