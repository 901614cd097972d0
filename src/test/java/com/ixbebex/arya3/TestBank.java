/*
 * Shared helpers for the Robolectric tests. server starts one BankServer from a JSON data file and
 * reuses it across tests and sandboxes; loginScreen goes from the splash screen to the login
 * screen. next and waitFor pump the main looper until the app has reacted, and start builds an
 * activity from a started intent, so a test can follow the app screen by screen. logIn, sideMenu,
 * texts and alertSaying click and read views directly rather than by touch.
 */
package com.ixbebex.arya3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** The bank server stand-in, started once for all tests, and the wait for the app's answers. */
public final class TestBank {
    /**
     * The server this copy of the class started; null until server() first runs.
     */
    private static BankServer server;

    /** Stops this class's stand-in; each Robolectric sandbox (another graphics mode) loads the class anew. */
    private static final Runnable STOP = () -> server.stop();

    public static synchronized BankServer server() throws Exception {
        // The stop hook of whichever class copy started the running server lives in a system
        // property shared across sandbox class loaders; when it is not this copy's STOP, that
        // server is stopped first, so only one runs.
        Object running = System.getProperties().get("arya3.bankServer.stop");
        if (server == null || running != STOP) {
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            // The data file path is resolved against the directory the tests run in.
            server = new BankServer(new File("stubs/bank-data.json")).start();
            System.getProperties().put("arya3.bankServer.stop", STOP);
        }
        // Every call clears maintenance, so a test that turned it on leaves later tests
        // unaffected.
        server.maintenance = false;
        return server;
    }

    /** Runs the main looper until the condition holds (the server's answer has been handled), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, not looper time: each round runs the main looper's ready tasks,
        // then sleeps 10 ms so real time passes for work outside the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The intent of the next screen the activity starts, once the server has answered. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Polling consumes the started intent; the array carries it out of the lambda.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the screen an intent names, as the app would. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name an explicit component whose class is an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        return activity;
    }

    /** From the launcher to the login screen, on a device that lets the app read its phone state. */
    public static LoginActivity loginScreen() throws Exception {
        server();
        // Granted before the splash screen is created, so its checks of READ_PHONE_STATE find it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return start(next(splash));
    }

    /** Logs in on the login screen with a user ID and password; the screen the login leads to. */
    public static Intent logIn(String userId, String password) throws Exception {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.editTextUserID)).setText(userId);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        // performClick bypasses touch dispatch, so this works whether or not the button is on
        // screen.
        login.findViewById(R.id.txtLogin).performClick();
        return next(login);
    }

    /** Opens an entry of a screen's side menu: the intent of the screen it starts. */
    public static Intent sideMenu(Activity screen, String entry) {
        // Clicks without waiting for the drawer to slide; the entry is matched by its adapter
        // item, and null comes back when it started no screen.
        screen.findViewById(R.id.imgBtnSideMenu).performClick();
        ListView menu = screen.findViewById(R.id.listViewSideMenu);
        int item = 0;
        while (!entry.equals(menu.getAdapter().getItem(item))) {
            item++;
        }
        menu.performItemClick(menu.getChildAt(item), item, item);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The texts a list's rows show in the view of the given id. */
    public static List<String> texts(RecyclerView list, int id) {
        // Lays the list out 1080 px wide and up to 20000 px tall so RecyclerView binds as many
        // rows as fit there, not only those of its on-screen size; texts are then read from each
        // bound child in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The latest dialog, once it shows a message (a plain alert's message or a custom alert's text). */
    public static AlertDialog alertSaying(String message) throws InterruptedException {
        // Polls until the newest dialog is showing with exactly the message; a custom layout's
        // message view, when present, is read instead of the plain message.
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing()) {
                return false;
            }
            TextView custom = dialog.findViewById(R.id.customAlert_message_textView);
            CharSequence shown = custom != null ? custom.getText() : shadowOf(dialog).getMessage();
            return shown != null && message.equals(shown.toString());
        });
        // Returns the dialog the condition just matched, since nothing runs in between.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private TestBank() {
    }
}
