/*
 * Robolectric tests that log a customer in against a test bank server and drive the accounts
 * overview and the screens it opens: card options, the grouped account list and search, the side
 * menu and logout, idle session expiry, drag reordering and favouriting. The overview() helper
 * stores the server in the static server field, which account() reads to check the server's own
 * account records, so account() only works after a login has set it. rows() flattens a list into
 * strings, marking section headers with "# ", and the tests compare those lists before and after
 * taps, drags and searches.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.AccountsReorderActivity;
import com.ixbebex.arya3.screens.accounts.SearchAccountsActivity;
import com.ixbebex.arya3.screens.alerts.MainAlertsActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsOverviewTest {
    /**
     * Set on each login; read by account() to look up the server's own account records instead of
     * what the screen shows.
     */
    static BankServer server;

    /** The rows a list of accounts shows: "# header" or the account's name. */
    static List<String> rows(RecyclerView list, int nameId, int headerId) {
        // Measures and lays the list out by hand at 1080 px wide and up to 20000 px tall, so the
        // RecyclerView attaches its rows before getChildCount() is read; only rows that fit in
        // that height are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(headerId);
            // A row that contains the header view is a section header and reads "# Deposit
            // Accounts", for example; any other row must have the name view, whose text is taken
            // as is.
            rows.add(header != null ? "# " + header.getText() : ((TextView) row.findViewById(nameId)).getText().toString());
        }
        return rows;
    }

    static AccountsActivity overview() throws Exception {
        server = TestBank.server();
        // Cleared before logging in so the wait below only ends once this login's customer inquiry
        // has arrived, not a value left by an earlier test.
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.logIn("jdoe", "Arya@2024"));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        return overview;
    }

    static List<String> accounts(AccountsActivity overview) {
        return rows(overview.findViewById(R.id.recyclerViewFavoriteAccounts), R.id.txtViewAccountName, R.id.txtAccountsReorderHeader);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> account(String accountNo) {
        // Walks the server's "accounts" list and compares accountNo as stored; a number that
        // matches no account fails the test with an AssertionError instead of returning null.
        for (Map<String, Object> account : (List<Map<String, Object>>) server.bank.get("accounts")) {
            if (account.get("accountNo").equals(accountNo)) {
                return account;
            }
        }
        throw new AssertionError("no account " + accountNo);
    }

    @Test
    public void indiaCustomersCardOptionsOfferTheirServices() throws Exception {
        server = TestBank.server();
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.logIn("asharma", "Indus#2024"));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        RecyclerView list = overview.findViewById(R.id.recyclerViewFavoriteAccounts);
        // More than one row means the inquiry has filled the list, so at least one account card is
        // present to search below.
        assertTrue(rows(list, R.id.txtViewAccountName, R.id.txtAccountsReorderHeader).size() > 1);
        View card = null;
        // Stops at the first attached row that has an options button, skipping header rows, which
        // have none.
        for (int i = 0; card == null; i++) {
            card = list.getChildAt(i).findViewById(R.id.options) != null ? list.getChildAt(i) : null;
        }
        card.findViewById(R.id.options).performClick();
        // Runs the work the click posted to the main looper so the button card is filled before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> offered = TestBank.texts(card.findViewById(R.id.recyclerViewAccountsButtonCard), R.id.depositChecksButton);
        // This customer's card must offer Account Transfer but not Deposit Checks; the message
        // shows the whole list when it fails.
        assertTrue(offered.toString(), offered.contains("Account Transfer") && !offered.contains("Deposit Checks"));
    }

    @Test
    public void overviewListsTheAccountsByType() throws Exception {
        AccountsActivity overview = overview();
        List<String> rows = accounts(overview);
        int deposits = rows.indexOf("# Deposit Accounts"), loans = rows.indexOf("# Loan Accounts");
        // The deposit header must come before the loan header, which places each account in its
        // section by its index.
        assertTrue(rows.toString(), deposits >= 0 && loans > deposits);
        assertTrue(rows.toString(), rows.indexOf("Everyday Checking") > deposits && rows.indexOf("Everyday Checking") < loans);
        assertTrue(rows.toString(), rows.indexOf("Car Loan") > loans);
        // Counts only account rows, leaving headers out: this customer has exactly four accounts
        // across all sections.
        assertEquals(rows.toString(), 4, rows.stream().filter(row -> !row.startsWith("# ")).count());

        overview.findViewById(R.id.searchAccountsButton).performClick();
        SearchAccountsActivity search = TestBank.start(shadowOf(overview).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.editTextSearchAccounts)).setText("rainy");
        // Typing "rainy" must narrow the search results to exactly the one matching account;
        // TestBank.waitFor keeps checking because the filter may not apply at once.
        TestBank.waitFor(() -> rows(search.findViewById(R.id.recyclerViewsearchAccounts), R.id.txtViewAccountName, R.id.txtAccountsReorderHeader).equals(java.util.Collections.singletonList("Rainy Day")));
        ((EditText) search.findViewById(R.id.editTextSearchAccounts)).setText("no such account");
        TextView none = search.findViewById(R.id.noMatchesFoundTextview);
        TestBank.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // A query that matches nothing shows the no-matches view with the app's own string
        // resource.
        assertEquals(search.getString(R.string.no_matchesfound_searchaccounts), none.getText().toString());
    }

    @Test
    public void sideMenuOpensAnAreaAndLogsOut() throws Exception {
        AccountsActivity overview = overview();
        overview.findViewById(R.id.imgBtnSideMenu).performClick();
        ListView menu = overview.findViewById(R.id.listViewSideMenu);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(menu.getAdapter().getItem(i)));
        }
        // Reads the menu entries from the adapter, not the attached views, so every entry is
        // checked whether or not it is on screen.
        assertTrue(entries.toString(), entries.contains("Transfers") && entries.contains("Mail") && entries.contains("Wires"));

        int alerts = entries.indexOf("Alerts");
        // The entry's index doubles as the position and id passed to performItemClick; the Alerts
        // entry must start the alerts screen.
        menu.performItemClick(menu.getChildAt(alerts), alerts, alerts);
        Intent area = shadowOf(overview).getNextStartedActivity();
        assertEquals(MainAlertsActivity.class.getName(), area.getComponent().getClassName());

        int logout = entries.indexOf("Logout");
        menu.performItemClick(menu.getChildAt(logout), logout, logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the logout dialog must lead to the login screen.
        assertEquals(LoginActivity.class.getName(), TestBank.next(overview).getComponent().getClassName());

        AccountsActivity.customerInquiry = null;
        // Reopening the overview after logout, as the navigation would, must not reload the
        // customer: it shows a session-expired dialog and leaves customerInquiry null.
        AccountsActivity again = TestBank.start(new Intent(overview, AccountsActivity.class).putExtra("fromNavigation", true));
        // Waits for a dialog other than the logout confirmation, since the latest dialog is still
        // that one until the new screen shows its own.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Session has been expired"));
        assertEquals(null, AccountsActivity.customerInquiry);
    }

    @Test
    public void idleSessionExpiresBackToLogin() throws Exception {
        AccountsActivity overview = overview();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Nine idle minutes, then a touch, then nine more: no dialog yet, so the touch reset the
        // idle timer and 9 minutes alone do not expire the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        overview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        // Two more minutes, eleven after the touch, must bring the expiry dialog, so the test
        // requires the timeout to fall after 9 and by 11 idle minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session has been expired. Please Login again", shadowOf(expired).getMessage().toString());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), TestBank.next(overview).getComponent().getClassName());
    }

    @Test
    public void reorderByDragMovesTheAccountDown() throws Exception {
        AccountsActivity overview = overview();
        overview.findViewById(R.id.btnReorderAccounts).performClick();
        AccountsReorderActivity reorder = TestBank.start(shadowOf(overview).getNextStartedActivity());
        RecyclerView list = reorder.findViewById(R.id.recyclerViewReorderAccounts);
        List<String> before = rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader);
        // Finds the first pair of adjacent account rows from index 1 on, skipping headers, so the
        // drag swaps two accounts rather than an account and a header.
        int first = 1;
        while (before.get(first).startsWith("#") || before.get(first + 1).startsWith("#")) {
            first++;
        }
        View row = list.getChildAt(first);
        // Touches the middle of the row, in the list's coordinates, so the drag starts inside it.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press for a simulated second before moving, long enough for a long press to
        // begin the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 6; step++) {
            // Six moves of a quarter row each carry the finger 1.5 row heights down, past the
            // middle of the next row, and the release lands at the same point.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 4f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> after = rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader);
        // The two rows must have changed places: the dragged account is now one row lower and its
        // neighbour one row higher.
        assertEquals(before.get(first), after.get(first + 1));
        assertEquals(before.get(first + 1), after.get(first));
    }

    @Test
    public void favouriteInReorderMovesUnderFavoritesAndStays() throws Exception {
        AccountsActivity overview = overview();
        overview.findViewById(R.id.btnReorderAccounts).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(AccountsReorderActivity.class.getName(), next.getComponent().getClassName());
        AccountsReorderActivity reorder = TestBank.start(next);
        RecyclerView list = reorder.findViewById(R.id.recyclerViewReorderAccounts);
        List<String> before = rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader);
        // Reads the server's favourite flag, stored as the string "false", to show the account
        // starts out not favourite.
        assertEquals("false", account("3001234570").get("isFavourite"));

        int cd = before.indexOf("12 Month CD");
        list.getChildAt(cd).findViewById(R.id.btnAddFavoriteAccountsReorder).performClick();
        // Waits until both the server has the account as a favourite and the reorder list shows it
        // right under the top row.
        TestBank.waitFor(() -> "true".equals(account("3001234570").get("isFavourite"))
                && rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader).indexOf("12 Month CD") == 1);
        assertEquals("# Favorites", rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader).get(0));

        // A fresh login must list the account first under Favorites, showing the change was saved
        // on the server and not only on the reorder screen.
        List<String> after = accounts(overview());
        assertEquals(after.toString(), "# Favorites", after.get(0));
        assertEquals(after.toString(), "12 Month CD", after.get(1));
    }
}
