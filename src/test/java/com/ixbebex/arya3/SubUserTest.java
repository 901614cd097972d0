/*
 * Robolectric tests for sub-user management: creating sub-users, editing their details, account
 * access, limits and page access, deleting one, and reading the activity report. Each test reaches
 * MainSubUserManagement from the accounts overview's side menu and drives each child screen by
 * starting the intent TestBank.next returns. Where a child returns a result, its result code is
 * handed back with receiveResult. Outcomes are checked both on screen and in the server's subUsers
 * list, which some tests change in place and put back in finally blocks.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.subusermanagement.EditSubUserActivity;
import com.ixbebex.arya3.screens.subusermanagement.MainSubUserManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubUserTest {

    /** Logs jdoe in, opens User Management from the side menu and waits for the sub-user list. */
    private static MainSubUserManagement userManagement() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "User Management");
        // Asserting the target class first makes a wrong side-menu entry fail here rather than at
        // the cast inside TestBank.start.
        assertEquals(MainSubUserManagement.class.getName(), area.getComponent().getClassName());
        MainSubUserManagement screen = TestBank.start(area);
        RecyclerView list = screen.findViewById(R.id.recyclerViewSubUsers);
        // The list is usable only once its adapter is set; callers wait separately for particular
        // rows.
        TestBank.waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    private static void openAddForm(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.buttonAddSubUser).performClick();
        View form = screen.findViewById(R.id.linearLayoutCreateSubUser);
        // The create form appears inside the same screen, and the wait makes sure it is visible
        // before fields are typed.
        TestBank.waitFor(() -> form.getVisibility() == View.VISIBLE);
    }

    private static void submit(Activity screen, String userName, String email, String mobile) {
        ((EditText) screen.findViewById(R.id.editTextUserNameCreateSubUser)).setText(userName);
        ((EditText) screen.findViewById(R.id.editTextEmailCreateSubUser)).setText(email);
        ((EditText) screen.findViewById(R.id.editTextMobileCreateSubUser)).setText(mobile);
        screen.findViewById(R.id.buttonCreateSubUser).performClick();
    }


    @SuppressWarnings("unchecked")
    private static Map<String, Object> subUser(String userName) {
        try {
            for (Map<String, Object> subUser : TestBank.server().list("subUsers")) {
                if (userName.equals(subUser.get("userName"))) {
                    return subUser;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addedSubUserIsKeptWithAccountAccessAndListed() throws Exception {
        MainSubUserManagement screen = userManagement();
        RecyclerView list = screen.findViewById(R.id.recyclerViewSubUsers);
        // The existing sub-user being listed confirms the list has loaded before a new one is
        // added.
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewSubUsersCard).contains("jdoeclerk"));

        openAddForm(screen);
        // Opens access to accounts and ticks the account on row 0 of the screen that starts.
        screen.findViewById(R.id.textViewAccessToAccountsCreateSubUser).performClick();
        chooseAccount(screen, 0);
        List<String> chosen = TestBank.texts(screen.findViewById(R.id.recyclerViewAccessToAccountsCreateSubUser), R.id.textViewAccountNameAndNumber);
        // After the choice, the first row of the form's access list reads as a CHECKING account
        // and the second row is empty.
        assertTrue(chosen.get(0).startsWith("CHECKING-"));
        assertEquals("", chosen.get(1));
        submit(screen, "jdoeteller", "teller@example.com", "6175550177");
        TestBank.alertSaying("Sub user jdoeteller created successfully");
        Map<String, Object> added = subUser("jdoeteller");
        // The new sub-user is stored with the logged-in customer as supervisor and customer id
        // 100234, and its access holds exactly one account, 1001234567.
        assertEquals("jdoe", added.get("supervisor"));
        assertEquals("100234", added.get("customerId"));
        Map<String, Object> access = (Map<String, Object>) ((Map<String, Object>) added.get("privilege")).get("access");
        assertEquals("1001234567", ((List<Map<String, Object>>) access.get("accountsAccess")).get(0).get("accountNo"));
        assertEquals(1, ((List<Object>) access.get("accountsAccess")).size());

        // After five simulated seconds, the list must show the new sub-user and the create form
        // must be hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewSubUsersCard).contains("jdoeteller"));
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutCreateSubUser).getVisibility());
    }

    @Test
    public void aTakenUserNameShowsTheServersMessage() throws Exception {
        MainSubUserManagement screen = userManagement();
        // msmith is not a sub-user, so subUser finds nothing, yet the name is refused: the
        // server's message must show and the count must stay the same.
        int before = TestBank.server().list("subUsers").size();
        openAddForm(screen);
        submit(screen, "msmith", "ms@example.com", "6175550188");
        TestBank.alertSaying("The user name msmith is already taken");
        assertEquals(before, TestBank.server().list("subUsers").size());
        assertEquals(null, subUser("msmith"));
    }

    /** On the access-to-accounts screen the form started: ticks the account of a row, then done. */
    private static void chooseAccount(Activity form, int row) throws Exception {
        // The account screen is the activity the form started last, and pressing Done must finish
        // it so its result can be returned.
        finishStarted(form, accounts -> {
            RecyclerView list = accounts.findViewById(R.id.recyclerViewSelectAllAccounts);
            TestBank.texts(list, R.id.checkBoxAccountSelectAllAccounts);
            ((CheckBox) list.getChildAt(row).findViewById(R.id.checkBoxAccountSelectAllAccounts)).performClick();
            accounts.findViewById(R.id.buttonDoneAccessToAccounts).performClick();
        });
    }

    /**
     * Intent of the most recently opened sub-user, kept so a test can hand the edit screen's
     * result back to the management screen against it.
     */
    private static Intent opened;

    /** Opens a listed sub-user: the edit screen, once it shows the sub-user's details. */
    private static EditSubUserActivity openSubUser(MainSubUserManagement screen, String userName) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerViewSubUsers);
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewSubUsersCard).contains(userName));
        // The user name's position among the card texts is used as the child index, so that row
        // must be laid out.
        list.getChildAt(TestBank.texts(list, R.id.textViewSubUsersCard).indexOf(userName))
                .findViewById(R.id.relativeLayoutSubUsersListRecyclerviewCard).performClick();
        opened = TestBank.next(screen);
        EditSubUserActivity edit = TestBank.start(opened);
        EditText email = edit.findViewById(R.id.editTextEmailEditSubUser);
        // The email field filling in marks the sub-user's details as loaded.
        TestBank.waitFor(() -> email.getText().length() > 0);
        return edit;
    }

    /** Waits for the edit screen's success alert, then for it to close the screen. */
    private static void successClosing(Activity edit, String message) throws InterruptedException {
        TestBank.waitFor(() -> {
            // Matches the success text view inside the latest alert, not the alert's own message;
            // a missing dialog or view keeps the wait going.
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView shown = dialog == null ? null : dialog.findViewById(R.id.txtViewSuccessMsg);
            return shown != null && message.equals(shown.getText().toString());
        });
        // Three simulated seconds give the screen time to finish itself after the alert, and
        // isFinishing must then be true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(edit.isFinishing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the screen another screen started, hands its result back; the started screen. */
    private static void finishStarted(Activity screen, java.util.function.Consumer<Activity> use) throws Exception {
        // Takes the intent the parent launched last, so this must be called right after the click
        // that opens the child.
        Intent intent = TestBank.next(screen);
        Activity started = TestBank.start(intent);
        use.accept(started);
        // The child must have finished itself; its result code then goes to the parent with null
        // data, as happens when a started activity returns.
        assertTrue(started.isFinishing());
        shadowOf(screen).receiveResult(intent, shadowOf(started).getResultCode(), null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEditIsSavedAndSeenWhenTheSubUserIsOpenedAgain() throws Exception {
        MainSubUserManagement screen = userManagement();
        EditSubUserActivity edit = openSubUser(screen, "jdoeclerk");
        // Before editing, the screen shows the stored display name and a per-day account transfer
        // limit of 5000.00.
        assertEquals("Dana Clerk", text(edit, R.id.editTextUserNameEditSubUser));
        assertEquals("Per Day: 5000.00", text(edit, R.id.textViewPerDayOneTimeAccountTransfer_edit));
        ((EditText) edit.findViewById(R.id.editTextUserNameEditSubUser)).setText("Dana Miles");
        ((EditText) edit.findViewById(R.id.editTextEmailEditSubUser)).setText("dana@example.com");

        edit.findViewById(R.id.buttonEditAccessToAccountsEditSubUser).performClick();
        // Adds the account on row 1 to the sub-user's access.
        chooseAccount(edit, 1);
        edit.findViewById(R.id.buttonEditLimitsEditSubUser).performClick();
        // Sets the per-day limit to 2500.00 and the per-transaction limit to 500.00 on the limits
        // screen.
        finishStarted(edit, limits -> {
            ((EditText) limits.findViewById(R.id.editTextSubUserAmountAccTransferPerDayLimit)).setText("2500.00");
            ((EditText) limits.findViewById(R.id.editTextSubUserAmountAccTransferPerTransLimit)).setText("500.00");
            limits.findViewById(R.id.buttonDoneTransactionLimits).performClick();
        });
        edit.findViewById(R.id.buttonSaveChangesEditSubUser).performClick();
        successClosing(edit, "Sub user jdoeclerk updated successfully");
        // The server must already hold the new email once the success alert has closed the screen.
        assertEquals("dana@example.com", subUser("jdoeclerk").get("emailId"));
        // Returns the edit screen's result to the management screen, as on a real return, before
        // the sub-user is reopened.
        shadowOf(screen).receiveResult(opened, shadowOf(edit).getResultCode(), null);

        EditSubUserActivity again = openSubUser(screen, "jdoeclerk");
        assertEquals("Dana Miles", text(again, R.id.editTextUserNameEditSubUser));
        assertEquals("dana@example.com", text(again, R.id.editTextEmailEditSubUser));
        assertEquals("Per Day: 2500.00", text(again, R.id.textViewPerDayOneTimeAccountTransfer_edit));
        RecyclerView accounts = again.findViewById(R.id.recyclerViewAccessToAccounts);
        // The reopened sub-user shows the new name, email and Per Day: 2500.00 with more than one
        // account listed, and the server stores two accounts in its access.
        assertTrue(TestBank.texts(accounts, R.id.textViewAccountNameAndNumber).size() > 1);
        Map<String, Object> access = (Map<String, Object>) ((Map<String, Object>) subUser("jdoeclerk").get("privilege")).get("access");
        assertEquals(2, ((List<Object>) access.get("accountsAccess")).size());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> funds(String userName) {
        // Follows privilege, then limits, then fundsLimits inside the stored sub-user; a missing
        // sub-user or a missing level makes it throw.
        return (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) subUser(userName).get("privilege")).get("limits")).get("fundsLimits");
    }

    @Test
    public void limitsLeftBlankKeepTheirAmounts() throws Exception {
        MainSubUserManagement screen = userManagement();
        // The privilege object and the per-transaction limit are read before editing, and the
        // privilege is put back in finally so the original limits return.
        Object privilege = subUser("jdoeclerk").get("privilege");
        Object perTransaction = funds("jdoeclerk").get("fundsLimitPerTranc");
        try {
            EditSubUserActivity edit = openSubUser(screen, "jdoeclerk");
            edit.findViewById(R.id.buttonEditLimitsEditSubUser).performClick();
            finishStarted(edit, limits -> {
                ((EditText) limits.findViewById(R.id.editTextSubUserAmountAccTransferPerDayLimit)).setText("100.00");
                limits.findViewById(R.id.buttonDoneTransactionLimits).performClick();
            });
            edit.findViewById(R.id.buttonSaveChangesEditSubUser).performClick();
            successClosing(edit, "Sub user jdoeclerk updated successfully");
            // Only the per-day field was filled, so it becomes 100.00, while the blank
            // per-transaction field keeps the value read at the start.
            assertEquals("100.00", funds("jdoeclerk").get("fundsLimitPerDay"));
            assertEquals(perTransaction, funds("jdoeclerk").get("fundsLimitPerTranc"));
        } finally {
            subUser("jdoeclerk").put("privilege", privilege);
        }
    }

    private static int icon(Activity screen, int id) {
        // Returns the drawable resource id that the ImageView's bitmap was created from, using
        // Robolectric's bitmap shadow; the cast fails for any drawable that is not a bitmap.
        return shadowOf(((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void accountActivitiesAccessIsShownApartFromOverview() throws Exception {
        Map<String, Object> privilege = (Map<String, Object>) subUser("jdoeclerk").get("privilege");
        Map<String, Object> accounts = (Map<String, Object>) ((Map<String, Object>) privilege.get("userViews")).get("Accounts");
        // Turns Statements off in the stored Accounts page access; put returns the previous value,
        // which is restored in finally.
        Object statements = accounts.put("Statements", false);
        try {
            EditSubUserActivity edit = openSubUser(userManagement(), "jdoeclerk");
            // With Statements off, the account activities icon shows errorx.
            assertEquals(R.drawable.errorx, icon(edit, R.id.imageViewTickAccountActivities_edit));
            edit.findViewById(R.id.buttonEditAccessToPagesEditSubUser).performClick();
            // Passing through access to pages and pressing Done without changes must still leave
            // accounts overview ticked and account activities not, so the two are shown
            // separately.
            finishStarted(edit, pages -> pages.findViewById(R.id.buttonDoneAccessToPages).performClick());
            assertEquals(R.drawable.tick_icon, icon(edit, R.id.imageViewTickAccountsOverview_edit));
            assertEquals(R.drawable.errorx, icon(edit, R.id.imageViewTickAccountActivities_edit));
        } finally {
            accounts.put("Statements", statements);
        }
    }

    @Test
    public void anEmptyNameIsRefusedWithTheServersMessage() throws Exception {
        EditSubUserActivity edit = openSubUser(userManagement(), "jdoeclerk");
        // The stored email is read first to show that the refused save changed nothing.
        Object email = subUser("jdoeclerk").get("emailId");
        ((EditText) edit.findViewById(R.id.editTextUserNameEditSubUser)).setText("");
        edit.findViewById(R.id.buttonSaveChangesEditSubUser).performClick();
        // Saving with an empty name must show the server's message, leave the email unchanged and
        // keep the screen open.
        TestBank.alertSaying("Please enter the user name, email and mobile number");
        assertEquals(email, subUser("jdoeclerk").get("emailId"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void eachSectionsToggleHidesAndShowsItsOwnSection() throws Exception {
        EditSubUserActivity edit = openSubUser(userManagement(), "jdoeclerk");
        // Each pair is a section's toggle text and the layout that toggle hides.
        int[][] sections = {
                {R.id.textViewHidePersonalInformationEditSubUser, R.id.linearLayoutEntirePersonalInformationEditSubUser},
                {R.id.textViewHideAccessToAccountsEditSubUser, R.id.linearLayoutEntireEditAccessToAccountsEditSubUser},
                {R.id.textViewHideTransactionLimitsEditSubUser, R.id.linearLayoutEntireTransactionLimitsEditSubUser},
                {R.id.textViewHideAccessToPagesEditSubUser, R.id.linearLayoutEntireAccessToPagesEditSubUser}};
        // Worked case for tapped = 1: sections 0 and 1 read SHOW and are GONE, while sections 2
        // and 3 still read HIDE and are VISIBLE, so each tap closes only its own section.
        for (int tapped = 0; tapped < sections.length; tapped++) {
            edit.findViewById(sections[tapped][0]).performClick();
            for (int i = 0; i < sections.length; i++) {
                assertEquals(tapped + "/" + i, i <= tapped ? "SHOW" : "HIDE", text(edit, sections[i][0]));
                assertEquals(tapped + "/" + i, i <= tapped ? View.GONE : View.VISIBLE, edit.findViewById(sections[i][1]).getVisibility());
            }
        }
        // Tapping section 1 again reopens only that section; section 0 stays closed.
        edit.findViewById(sections[1][0]).performClick();
        assertEquals("HIDE", text(edit, sections[1][0]));
        assertEquals(View.VISIBLE, edit.findViewById(sections[1][1]).getVisibility());
        assertEquals("SHOW", text(edit, sections[0][0]));
    }

    @Test
    public void aSubUserWithNoPendingTransactionsIsDeleted() throws Exception {
        MainSubUserManagement screen = userManagement();
        EditSubUserActivity edit = openSubUser(screen, "jdoeintern");
        edit.findViewById(R.id.txtViewDeleteUserEditsubuser).performClick();
        // alertSaying returns the confirmation dialog, so its positive button can be pressed.
        TestBank.alertSaying("Are you sure you want to delete the user?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        successClosing(edit, "Sub user jdoeintern deleted successfully");
        // The sub-user without pending transactions is removed from the server's list.
        assertEquals(null, subUser("jdoeintern"));
    }

    @Test
    public void theActivityReportListsTheSubUsersActions() throws Exception {
        // Logging the sub-user in first records a Logged in activity; the management screen is
        // then opened through userManagement's own login.
        TestBank.logIn("jdoeclerk", "Clerk@2024");
        MainSubUserManagement screen = userManagement();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView report = screen.findViewById(R.id.recyclerViewActivityReport);
        TestBank.waitFor(() -> report.getAdapter() != null);
        List<String> users = TestBank.texts(report, R.id.textViewUserNameActivityReport);
        List<String> activities = TestBank.texts(report, R.id.textViewActivityActivityReport);
        // The first row must be the sub-user's login dated today in MM/dd/yyyy. An account
        // transfer must be listed, and the supervisor's user name must not appear.
        assertEquals("jdoeclerk", users.get(0));
        assertEquals("Logged in", activities.get(0));
        assertTrue(TestBank.texts(report, R.id.textViewDateActivityReport).get(0).startsWith(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date())));
        assertTrue(activities.contains("Account transfer"));
        assertFalse(users.contains("jdoe"));
    }
}
