/*
 * Robolectric tests drive the account management, alerts and alert history screens against the
 * fake bank held in AccountsOverviewTest.server. The screens are reached through the logged-in
 * overview's side menu. Tests that change an account or profile map on the server restore it in a
 * finally block, because later tests read the same live maps. Account management rows are found by
 * measuring and laying the list out by hand, so its rows exist as children. Alerts are matched by
 * the message of the latest AlertDialog.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accountmanagementandwidgets.MainAccountManagementActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.AccountsReorderActivity;
import com.ixbebex.arya3.screens.alerts.AlertsAccountsFragment;
import com.ixbebex.arya3.screens.alerts.AlertsHistoryActivity;
import com.ixbebex.arya3.screens.alerts.BalanceAlerts;
import com.ixbebex.arya3.screens.alerts.MainAlertsActivity;
import com.ixbebex.arya3.screens.alerts.TransferAlerts;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountManagementAndAlertsTest {

    private static <T extends Activity> T fromSideMenu(AccountsActivity overview, String entry) throws Exception {
        // The activity type is inferred from the caller's variable, so the side menu entry must
        // actually lead to that screen or the cast fails.
        return TestBank.start(TestBank.sideMenu(overview, entry));
    }

    /** The account management row of the account shown under a name. */
    private static View managementRow(Activity screen, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerViewAccountsManagementFragment);
        // A one-element array lets the lambda hand the found row back, since a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        TestBank.waitFor(() -> {
            // Rows are created only once the list has a size. A 1080-wide, up to 20000-high layout
            // is large enough for every account row to be laid out, and it is redone on each check
            // so rows bound after a server reply are seen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView account = list.getChildAt(i).findViewById(R.id.txtViewAccountNameAccountManagement);
                // The row text must start with the name followed by " - ". For example, "Rainy
                // Day" does not match a row whose text starts with "Rainy Days - ".
                if (account != null && account.getText().toString().startsWith(name + " - ")) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static AlertDialog alertSaying(String message) throws Exception {
        // String.valueOf turns a missing message into "null", so a dialog without a message never
        // matches and the wait goes on.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Changes the nickname of the account shown under a name through the edit-nickname dialog. */
    private static void changeNickname(Activity management, String name, String nickName) throws Exception {
        TextView edit = managementRow(management, name).findViewById(R.id.txtViewAddNicknameAccountManagement);
        // Checks that the row offers the edit-nickname action before tapping it. The dialog this
        // opens is then taken as the latest AlertDialog.
        assertEquals(management.getString(R.string.editnickname_accountmanagement), edit.getText().toString());
        edit.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextNicknameCustomAlert)).setText(nickName);
        dialog.findViewById(R.id.btnChangeNicknamealert).performClick();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jdoeProfile() {
        // Returns the live profile map of the user "jdoe" from the fake bank, so assertions see
        // what the server stored. A missing user fails the test with an AssertionError.
        for (Map<String, Object> user : (List<Map<String, Object>>) AccountsOverviewTest.server.bank.get("users")) {
            if ("jdoe".equals(user.get("userName"))) {
                return (Map<String, Object>) user.get("profile");
            }
        }
        throw new AssertionError("no jdoe");
    }

    /**
     * The new nickname must reach the server's account map, relabel the management row and replace
     * the old name in a freshly opened overview. The finally block puts "Car Loan" back even when
     * an assertion fails.
     */
    @Test
    public void nicknameChangeIsKeptAndShowsInTheNextOverview() throws Exception {
        MainAccountManagementActivity management = fromSideMenu(AccountsOverviewTest.overview(), "Account Management");
        Map<String, Object> loan = AccountsOverviewTest.account("2001234569");
        try {
            changeNickname(management, "Car Loan", "Auto Payoff");
            alertSaying("Nickname updated successfully");
            assertEquals("Auto Payoff", loan.get("nickName"));
            managementRow(management, "Auto Payoff");

            List<String> rows = AccountsOverviewTest.accounts(AccountsOverviewTest.overview());
            assertTrue(rows.toString(), rows.contains("Auto Payoff") && !rows.contains("Car Loan"));
        } finally {
            loan.put("nickName", "Car Loan");
        }
    }

    /**
     * "Rainy Day" is already the savings account's nickname, so renaming checking to it is
     * refused. The server's message is shown, and checking keeps its nickname, so nothing needs
     * restoring.
     */
    @Test
    public void nicknameOfAnotherAccountShowsTheServersMessage() throws Exception {
        MainAccountManagementActivity management = fromSideMenu(AccountsOverviewTest.overview(), "Account Management");
        changeNickname(management, "Everyday Checking", "Rainy Day");
        alertSaying("The nickname Rainy Day is already given to another account");
        assertEquals("Everyday Checking", AccountsOverviewTest.account("1001234567").get("nickName"));
    }

    /**
     * HIDE sets the savings account's isHideStatus to true. The wait also requires the progress
     * dialog to be closed, so the overview is opened only after the reply was handled. The same
     * row then reads UNHIDE, and tapping it brings the account back.
     */
    @Test
    public void hiddenAccountLeavesTheOverviewAndShowBringsItBack() throws Exception {
        MainAccountManagementActivity management = fromSideMenu(AccountsOverviewTest.overview(), "Account Management");
        Map<String, Object> savings = AccountsOverviewTest.account("1001234568");
        try {
            TextView hide = managementRow(management, "Rainy Day").findViewById(R.id.txtViewHideAccountManagement);
            assertEquals("HIDE", hide.getText().toString());
            hide.performClick();
            TestBank.waitFor(() -> Boolean.TRUE.equals(savings.get("isHideStatus")) && !ShadowDialog.getLatestDialog().isShowing());
            AccountsActivity overview = AccountsOverviewTest.overview();
            List<String> rows = AccountsOverviewTest.accounts(overview);
            assertFalse(rows.toString(), rows.contains("Rainy Day"));
            assertTrue(rows.toString(), rows.contains("Everyday Checking"));

            TextView show = managementRow(fromSideMenu(overview, "Account Management"), "Rainy Day").findViewById(R.id.txtViewHideAccountManagement);
            assertEquals("UNHIDE", show.getText().toString());
            show.performClick();
            TestBank.waitFor(() -> Boolean.FALSE.equals(savings.get("isHideStatus")) && !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(AccountsOverviewTest.accounts(AccountsOverviewTest.overview()).contains("Rainy Day"));
        } finally {
            savings.put("isHideStatus", false);
        }
    }

    @Test
    public void hideTappedAfterTheHeaderRowWasBoundAgainHidesTheTappedAccount() throws Exception {
        MainAccountManagementActivity management = fromSideMenu(AccountsOverviewTest.overview(), "Account Management");
        Map<String, Object> savings = AccountsOverviewTest.account("1001234568");
        try {
            TextView hide = managementRow(management, "Rainy Day").findViewById(R.id.txtViewHideAccountManagement);
            RecyclerView list = management.findViewById(R.id.recyclerViewAccountsManagementFragment);
            // Rebinding row 0 while the savings row's hide view is already held checks that the
            // tap still acts on the account that row showed. The wait lets the pending rebind be
            // applied before the tap.
            list.getAdapter().notifyItemChanged(0); // the "Deposit Accounts" header is bound again, as on scrolling back up
            TestBank.waitFor(() -> !list.hasPendingAdapterUpdates());
            hide.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            TestBank.waitFor(() -> !progress.isShowing());
            assertEquals(true, savings.get("isHideStatus"));
        } finally {
            savings.put("isHideStatus", false);
        }
    }

    /**
     * Marking the savings account favourite moves it to index 1 of the reorder list, whose rows
     * helper reads both name and header views. Removing its nickname afterwards should leave its
     * row labelled with the type "SAVINGS". The finally block resets isFavourite to the string
     * "false" and restores the nickname.
     */
    @Test
    public void accountMadeFavouriteInReorderKeepsItsTypeInAccountManagement() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Map<String, Object> savings = AccountsOverviewTest.account("1001234568");
        try {
            overview.findViewById(R.id.btnReorderAccounts).performClick();
            AccountsReorderActivity reorder = TestBank.start(shadowOf(overview).getNextStartedActivity());
            RecyclerView list = reorder.findViewById(R.id.recyclerViewReorderAccounts);
            int row = AccountsOverviewTest.rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader).indexOf("Rainy Day");
            list.getChildAt(row).findViewById(R.id.btnAddFavoriteAccountsReorder).performClick();
            TestBank.waitFor(() -> AccountsOverviewTest.rows(list, R.id.txtReorderAccountName, R.id.txtAccountsReorderHeader).indexOf("Rainy Day") == 1);

            MainAccountManagementActivity management = fromSideMenu(overview, "Account Management");
            managementRow(management, "Rainy Day").findViewById(R.id.txtViewAddNicknameAccountManagement).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRemoveNickname).performClick();
            alertSaying("Nickname removed successfully");
            managementRow(management, "SAVINGS");
        } finally {
            savings.put("isFavourite", "false");
            savings.put("nickName", "Rainy Day");
        }
    }

    @Test
    public void totalBalanceWidgetSwitchIsKept() throws Exception {
        MainAccountManagementActivity management = fromSideMenu(AccountsOverviewTest.overview(), "Account Management");
        try {
            // The widget switch is looked up only once it exists, since the screen may add it
            // after it starts.
            TestBank.waitFor(() -> management.findViewById(R.id.txtViewDisableTotalBalances) != null);
            TextView totalBalances = management.findViewById(R.id.txtViewDisableTotalBalances);
            assertEquals("ENABLED", totalBalances.getText().toString());
            totalBalances.performClick();
            TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtViewSuccessMsg) != null);
            assertEquals("Total balance widget disabled",
                    ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtViewSuccessMsg)).getText().toString());
            // The tap must store showTotalBalance as false in the profile, flip the label to
            // DISABLED and hide the overview's total balances block. The finally block removes the
            // key instead of setting it to true, restoring the profile as it was.
            assertEquals(false, jdoeProfile().get("showTotalBalance"));
            assertEquals("DISABLED", totalBalances.getText().toString());

            AccountsActivity overview = AccountsOverviewTest.overview();
            assertEquals(View.GONE, overview.findViewById(R.id.linearLayoutTotalBalancesAccountsActivity).getVisibility());
        } finally {
            jdoeProfile().remove("showTotalBalance");
        }
    }

    @Test
    public void alertsSetUpForAnAccountAreListedUnderIt() throws Exception {
        // Clearing the static response first makes the wait below detect a fresh answer rather
        // than one left by an earlier test.
        AlertsAccountsFragment.alertsListResponse = null;
        MainAlertsActivity alerts = fromSideMenu(AccountsOverviewTest.overview(), "Alerts");
        TestBank.waitFor(() -> AlertsAccountsFragment.alertsListResponse != null);
        assertEquals("jdoe@mail.example", ((TextView) alerts.findViewById(R.id.txtViewEmailAlertsAccountFragment)).getText().toString());

        Spinner accounts = alerts.findViewById(R.id.spinnerAlertsAccounts);
        TextView balance = alerts.findViewById(R.id.balanceAlertCount);
        TextView transfer = alerts.findViewById(R.id.transferAlertCount);
        TextView check = alerts.findViewById(R.id.checkAlertsCount);
        select(accounts, "Everyday Checking");
        // Each counter reads "using used/limit". Checking has one of three balance alerts, none of
        // four transfer alerts and one of two check alerts.
        TestBank.waitFor(() -> "using 1/3".equals(balance.getText().toString()));
        assertEquals("using 0/4", transfer.getText().toString());
        assertEquals("using 1/2", check.getText().toString());

        alerts.findViewById(R.id.balanceAlertsLinearLayout).performClick();
        BalanceAlerts balanceAlerts = TestBank.start(shadowOf(alerts).getNextStartedActivity());
        Object available = ((Map<?, ?>) AccountsOverviewTest.account("1001234567").get("availableBalance")).get("amount");
        // The expected figure is the server's available amount passed through the same
        // CommonUtil.recognizedAmount formatting the screen is expected to use.
        assertEquals(CommonUtil.recognizedAmount((String) available), ((TextView) balanceAlerts.findViewById(R.id.txtViewAvailBalAccountAlerts)).getText().toString());
        View alert = onlyRow(balanceAlerts);
        assertEquals("BALANCE LESS THAN", ((TextView) alert.findViewById(R.id.txtViewAlertTypeItem)).getText().toString());
        assertEquals("500.00", ((TextView) alert.findViewById(R.id.txtViewAlertDetailItem)).getText().toString());
        assertEquals("Email", ((TextView) alert.findViewById(R.id.txtViewAlertChannelsItem)).getText().toString());

        // Switching to the savings account should move the counts to that account: one transfer
        // alert and no balance alert. Its single transfer alert carries a time window.
        select(accounts, "Rainy Day");
        TestBank.waitFor(() -> "using 1/4".equals(transfer.getText().toString()));
        assertEquals("using 0/3", balance.getText().toString());
        alerts.findViewById(R.id.transferAlertsLinearLayout).performClick();
        View deposit = onlyRow(TestBank.<TransferAlerts>start(shadowOf(alerts).getNextStartedActivity()));
        assertEquals("DEPOSIT GREATER THAN", ((TextView) deposit.findViewById(R.id.txtViewAlertTypeItem)).getText().toString());
        assertEquals("08:00 - 20:00", ((TextView) deposit.findViewById(R.id.txtViewAlertTimeItem)).getText().toString());
    }

    @Test
    public void alertHistoryRowsShowTheirAlerts() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        AlertsHistoryActivity history = TestBank.start(new Intent(overview, AlertsHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView_alertsHistory);
        // Only the first history row is checked. The account number is expected masked, with only
        // its last four digits shown.
        assertEquals("Feb 24, 20180", TestBank.texts(list, R.id.txt_alertHistoryDate).get(0));
        View first = list.getChildAt(0);
        assertEquals("2:25:20 PM0", ((TextView) first.findViewById(R.id.txt_alertHistoryTime)).getText().toString());
        assertEquals("******5640", ((TextView) first.findViewById(R.id.txt_alertHistoryAccountNumber)).getText().toString());
        assertEquals("905", ((TextView) first.findViewById(R.id.txt_alertHistoryDescriptionAmount)).getText().toString());
    }

    private static void select(Spinner spinner, String accountName) {
        // Unlike the transfer tests' select, this matches by prefix and takes the first match, so
        // "Everyday Checking" finds an item that continues with more text.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).startsWith(accountName)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no account " + accountName);
    }

    private static View onlyRow(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewAccountAlerts);
        // Lays the alert list out the same way managementRow does, then requires exactly one row,
        // so an extra or missing alert fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }
}
