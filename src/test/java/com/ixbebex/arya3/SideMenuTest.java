/*
 * Robolectric smoke test that logs a customer in and opens each side-menu entry of the accounts
 * overview in turn, once for each of two customers. After login and after each entry, it waits
 * until no new progress dialog is still showing. Each screen's loading must therefore finish for
 * the test to pass, and each customer's list of entries must include a screen specific to that
 * customer.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /** Logs the customer in and opens every entry of the overview's side menu but Logout, each screen taking its
     *  server's answers (Bill Payment's outside page never loads here); the entries opened. */
    private static List<String> openEveryEntry(String userId, String password) throws Exception {
        // Idles the main looper 250 ms per poll until login's progress dialogs are gone, so queued
        // and delayed work gets to run.
        Activity overview = TestBank.start(TestBank.logIn(userId, password));
        TestBank.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
        });
        overview.findViewById(R.id.imgBtnSideMenu).performClick();
        ListView menu = overview.findViewById(R.id.listViewSideMenu);
        List<String> entries = new ArrayList<>();
        // Stops one short of the adapter's count, which leaves out the last entry.
        for (int item = 0; item < menu.getAdapter().getCount() - 1; item++) {
            entries.add((String) menu.getAdapter().getItem(item));
        }
        for (String entry : entries) {
            // Dialogs already shown are remembered, so a progress dialog left over from an earlier
            // entry does not hold up this one.
            List<Dialog> earlier = new ArrayList<>(ShadowDialog.getShownDialogs());
            Intent screen = TestBank.sideMenu(overview, entry);
            // sideMenu may give null for an entry that starts no activity; the wait below still
            // runs in that case.
            if (screen != null) {
                TestBank.start(screen);
            }
            TestBank.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // Bill Payment is exempt from the progress-dialog check because its outside page
                // never loads here.
                return entry.equals("Bill Payment") || ShadowDialog.getShownDialogs().stream()
                        .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing() && !earlier.contains(dialog));
            });
        }
        return entries;
    }

    @Test
    public void everyEntryOpensForTheCreditUnionMember() throws Exception {
        assertTrue(openEveryEntry("acooper", "Share@2024").contains("Deposit Checks"));
    }

    @Test
    public void everyEntryOpensForTheIndiaCustomer() throws Exception {
        assertTrue(openEveryEntry("asharma", "Indus#2024").contains("Inter Bank Transfer"));
    }
}
