/*
 * Stand-in for the device: starts the shop's stand-in server, then launches the manifest's
 * LAUNCHER activity on Robolectric, doing the host's part (creating the declared PicassoProvider,
 * starting the activities that the app starts, stopping the one that a new one covers, destroying
 * finished ones and resuming the one that comes back on top), and prints the texts of the visible
 * views of the screen on top. Then it reads commands, one a line, from its input and prints the
 * screen after each: "type <id> [text]", "click <id or shown text>", "back", "start". It ends when
 * the last screen has finished or at the end of the input.
 * Run with: mvn -q test -Dtest=Launch -DforkCount=0 -Drobolectric.usePreinstrumentedJars=false
 */
package com.elrovo.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        ShopServer.start(Integer.getInteger("elrovo.port", 0));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.elrovo.com.squareup.picasso");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elrovo");
        start(launcher);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; settle() && (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            View root = top();
            if (words[0].equals("back")) {
                // Only the top activity's onBackPressed is called, even while a dialog is showing.
                // On a device, Back goes to the showing dialog first.
                screens.peek().get().onBackPressed();
            } else if (words[0].equals("start")) {
                // As the app's icon does: the open screens close, what the app stored stays.
                start(new Intent(launcher).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if (words[0].equals("type") && words.length > 1) {
                View field = find(root, words[1]);
                if (!(field instanceof TextView)) {
                    System.out.println("Nothing to type into called " + words[1]);
                    continue;
                }
                ((TextView) field).setText(words.length == 3 ? words[2] : "");
            } else if (words[0].equals("click") && words.length > 1) {
                View view = find(root, line.trim().substring(6));
                while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("Nothing to click called " + line.trim().substring(6));
                    continue;
                }
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            }
        }
    }

    /**
     * Starts an activity over the one on top, which is paused and stopped as a device does; with
     * FLAG_ACTIVITY_CLEAR_TASK every open activity finishes.
     */
    private void start(Intent intent) throws Exception {
        // Here CLEAR_TASK finishes every open activity whatever other flags the intent has,
        // whereas Android honours it only together with FLAG_ACTIVITY_NEW_TASK. Other launch flags
        // and launch modes are ignored, so each intent pushes a new instance.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> screen : screens) {
                screen.get().finish();
            }
        }
        if (!screens.isEmpty()) {
            // The covered activity is stopped before the new one is created. Android instead
            // pauses it, creates, starts and resumes the new one, and only then stops the old one.
            screens.peek().pause().stop();
        }
        screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /**
     * Destroys the finished activities, wherever they stand; the top one is paused and stopped
     * first, and the one that comes back on top is restarted and resumed.
     */
    private void dropFinished() {
        ActivityController<? extends Activity> top = screens.peek();
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen.get().isFinishing()) {
                if (screen == top) {
                    screen.pause().stop();
                }
                screen.destroy();
                it.remove();
            }
        }
        if (!screens.isEmpty() && screens.peek() != top) {
            screens.peek().restart().resume();
        }
    }

    /**
     * Lets the app run for a moment (the server answers on other threads), follows the activities
     * it starts and finishes, then prints the screen on top. False once no activity is left.
     */
    private boolean settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                start(next);
            }
            dropFinished();
            if (screens.isEmpty()) {
                System.out.println("The app has closed.");
                return false;
            }
            Thread.sleep(30);
        }
        System.out.println("Screen: " + screens.peek().get().getClass().getSimpleName());
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("  Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        ShadowToast.reset();
        print(top());
        return true;
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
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
