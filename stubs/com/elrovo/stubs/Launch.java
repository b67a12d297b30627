/*
 * Stand-in for the device: starts the shop's stand-in server, then launches the manifest's
 * LAUNCHER activity on Robolectric, doing the host's part (creating the declared PicassoProvider,
 * starting the activities that the app starts, going back to the one below a finished one), and
 * prints the texts of the visible views of the screen on top. Then it reads commands, one a line,
 * from its input and prints the screen after each: "type <id> <text>", "click <id or shown text>",
 * "back". Run with: mvn -q test -Dtest=Launch -DforkCount=0 -Drobolectric.usePreinstrumentedJars=false
 */
package com.elrovo.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        ShopServer.start(Integer.getInteger("elrovo.port", 0));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elrovo.com.squareup.picasso");
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elrovo"));
        settle();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            View root = top();
            if (words[0].equals("back")) {
                screens.peek().onBackPressed();
            } else if (words[0].equals("type") && words.length == 3) {
                ((TextView) find(root, words[1])).setText(words[2]);
            } else if (words[0].equals("click") && words.length > 1) {
                View view = find(root, line.trim().substring(6));
                while (view != null && !view.isClickable()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("Nothing to click called " + line.trim().substring(6));
                    continue;
                }
                view.performClick();
            }
            settle();
        }
    }

    private void start(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            screens.clear();
        }
        screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    /**
     * Lets the app run for a moment (the server answers on other threads), follows the activities
     * it starts and finishes, then prints the screen on top.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
            Thread.sleep(30);
        }
        System.out.println("Screen: " + screens.peek().getClass().getSimpleName());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        print(top());
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
    }

    private static String name(View view) {
        return view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(name(view)) || view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String checked = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            System.out.println("  " + name(view) + " " + view.getClass().getSimpleName() + ": " + checked
                    + (text.getText().length() > 0 ? "\"" + text.getText().toString().replace('\n', ' ') + "\""
                    : text.getHint() != null ? "(" + text.getHint() + ")" : ""));
        } else if (view.isClickable() && !name(view).isEmpty()) {
            System.out.println("  " + name(view) + " " + view.getClass().getSimpleName());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
