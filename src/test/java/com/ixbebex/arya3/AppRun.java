/*
 * Drives the app one screen at a time under Robolectric. It starts the splash activity, then keeps
 * waiting for the current activity to start another one, builds that next activity from the
 * recorded intent and prints its class name. When a wait fails with an AssertionError, the run
 * reports the screen as waiting for input and returns instead of failing.
 */
package com.ixbebex.arya3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher against the bank server stand-in and prints each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        TestBank.server();
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        while (true) {
            // A one-element array lets the lambda below store the intent it finds, because a
            // lambda cannot assign a local variable.
            Intent[] next = new Intent[1];
            Activity current = activity;
            try {
                TestBank.waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            } catch (AssertionError waiting) {
                System.out.println("waiting for input on " + activity.getClass().getSimpleName());
                return;
            }
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next[0]).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
        }
    }
}
