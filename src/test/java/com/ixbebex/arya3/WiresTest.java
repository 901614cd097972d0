/*
 * Robolectric tests for the wires area. Each test enters from the accounts overview's side menu
 * and waits until no progress dialog shows, then drives the send, review, approval, activities,
 * history, search and recipient screens. Each screen is started from the intent the previous one
 * queued. Assertions cover both what the screens show and what the server's data map in
 * TestBank.server().bank then holds for wires, wireRecipients and accounts. Amounts are typed as
 * the keypad would type them, in cents, and success alerts close on a timer, so successShown
 * advances the main looper before the finished screen is checked.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.cms.wire.AddNewRecipientActivity;
import com.ixbebex.arya3.screens.cms.wire.SendWireReviewActivity;
import com.ixbebex.arya3.screens.cms.wire.WireActivitiesDetailsActivity;
import com.ixbebex.arya3.screens.cms.wire.WireActivitiesSearchIssuesActivity;
import com.ixbebex.arya3.screens.cms.wire.WireApprovalDetailsActivity;
import com.ixbebex.arya3.screens.cms.wire.WireHistoryActivity;
import com.ixbebex.arya3.screens.cms.wire.WireRecipientDetailsActivity;
import com.ixbebex.arya3.screens.cms.wire.WireRecipientPreviousEditHistoryActivity;
import com.ixbebex.arya3.screens.cms.wire.WiresActivity;
import com.ixbebex.arya3.screens.cms.wire.WiresRecipientAddNewRecipient;
import com.ixbebex.arya3.screens.cms.wire.WiresUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WiresTest {

    /** Logs jdoe in and opens the wires from the overview's side menu, once its loads (the send form's recipients
     *  may load twice) are done. */
    private static WiresActivity wires() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "Wires");
        // Checking the target class first makes a wrong menu entry fail here, not as a class-cast
        // failure in TestBank.start.
        assertEquals(WiresActivity.class.getName(), area.getComponent().getClassName());
        WiresActivity wires = TestBank.start(area);
        // Waits for the screen's loads, including a second load of the send form's recipients, so
        // later spinner and list reads see the data.
        loaded();
        return wires;
    }

    /** Waits until no progress dialog shows: the screen's loads are done. */
    private static void loaded() throws InterruptedException {
        // Every shown dialog is checked, not just the latest, because several loads may each show
        // a ProgressDialog; any one still showing keeps the wait going.
        TestBank.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** The row of a list whose view shows a text, once the list shows it. */
    private static View row(RecyclerView list, int id, String text) throws InterruptedException {
        // Waits until the text appears among the values TestBank.texts reads for that view id.
        TestBank.waitFor(() -> TestBank.texts(list, id).contains(text));
        // The index into TestBank.texts is used as the child index, so that list must hold one
        // entry per child, in child order; with duplicates, the first match wins.
        return list.getChildAt(TestBank.texts(list, id).indexOf(text));
    }

    private static void select(Spinner spinner, String item) throws InterruptedException {
        // Waits for both the adapter and the item, since spinner contents load from the server
        // after the screen starts.
        TestBank.waitFor(() -> spinner.getAdapter() != null && position(spinner, item) >= 0);
        spinner.setSelection(position(spinner, item));
        // Idling the main looper runs the selection callback the spinner posts, so the form reacts
        // before the next field is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Compares items with equals against the string, so the adapter's items must be the
            // strings shown; -1 means the item is absent.
            if (item.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** A custom success alert closes itself after its time, then the screen goes on. */
    private static void successShown(String message) throws InterruptedException {
        TestBank.alertSaying(message);
        // Running the main looper five seconds ahead fires the alert's delayed close and whatever
        // the screen does after it, such as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> wire(String wireTransferId) throws Exception {
        // Linear scan of the server's wires list by wireTransferId; the first match is returned.
        for (Map<String, Object> wire : (List<Map<String, Object>>) TestBank.server().bank.get("wires")) {
            if (wireTransferId.equals(wire.get("wireTransferId"))) {
                return wire;
            }
        }
        throw new AssertionError("no wire " + wireTransferId);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> recipients(String name) throws Exception {
        List<Map<String, Object>> found = new ArrayList<>();
        // Collects every recipient with the name, so tests can assert that exactly one was stored
        // and no duplicate was created.
        for (Map<String, Object> recipient : (List<Map<String, Object>>) TestBank.server().bank.get("wireRecipients")) {
            if (name.equals(recipient.get("beneficiaryName"))) {
                found.add(recipient);
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static BigDecimal available(String accountNo) throws Exception {
        for (Map<String, Object> account : (List<Map<String, Object>>) TestBank.server().bank.get("accounts")) {
            if (accountNo.equals(account.get("accountNo"))) {
                // String.valueOf lets both numeric and text amounts parse. BigDecimal equals also
                // compares scale, so the assertion in the approval test depends on the stored
                // scale.
                return new BigDecimal(String.valueOf(((Map<String, Object>) account.get("availableBalance")).get("amount")));
            }
        }
        throw new AssertionError("no account " + accountNo);
    }

    /** Fills a domestic recipient's name, address, account, routing number and bank, in that order. */
    private static void fillRecipient(AddNewRecipientActivity add, String... values) {
        int[] fields = {R.id.editTextNameAddRecipient, R.id.editTextAddressLine1AddRecipient, R.id.editTextCityAddRecipient,
                R.id.editTextStateAddRecipient, R.id.editTextZipAddRecipient, R.id.editTextAccountNumberAddRecipient,
                R.id.editTextRoutingNumberAddRecipient, R.id.editTextBankNameAddRecipient};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Fills the send-wire form: a domestic recipient (none: the new one shown), an account, one time today, an amount typed as the keypad does (cents). */
    private static View fillSendWire(WiresActivity wires, String recipient, String account, String cents) throws InterruptedException {
        View form = wires.sendWireFragment.getView();
        // A null recipient leaves the spinner untouched, so the recipient just added and shown on
        // the form stays chosen.
        if (recipient != null) {
            select(form.findViewById(R.id.spinnerToRecipientSendwire), recipient);
        }
        select(form.findViewById(R.id.spinnerFromAccountSendWire), account);
        select(form.findViewById(R.id.spinnerfrequencySendwire), "One Time");
        ((EditText) form.findViewById(R.id.editTextAmountSendwire)).setText(cents);
        ((EditText) form.findViewById(R.id.editTextTransactionDateSendwire)).setText(new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        // The caller then looks for either a queued review screen or an alert.
        form.findViewById(R.id.textViewReviewAndSubmitSendwire).performClick();
        return form;
    }

    @Test
    public void wireToAnExistingRecipientWaitsForApprovalThenIsRejected() throws Exception {
        WiresActivity wires = wires();
        // A send of 1425.75 from checking to an existing recipient.
        fillSendWire(wires, "Acme Supplies Inc", "CHECKING-1001234567", "142575");
        Intent next = TestBank.next(wires);
        assertEquals(SendWireReviewActivity.class.getName(), next.getComponent().getClassName());
        SendWireReviewActivity review = TestBank.start(next);
        assertEquals("Acme Supplies Inc", ((TextView) review.findViewById(R.id.txtViewToRecipientSendwireReview)).getText().toString());
        assertEquals("1425.75", ((TextView) review.findViewById(R.id.txtViewAmountSendwireReview)).getText().toString());
        assertEquals("884412345", ((TextView) review.findViewById(R.id.txtViewRecipientAccountSendwireReview)).getText().toString());

        review.findViewById(R.id.textViewSendWireSendwireReview).performClick();
        // After sending, the success layout appears and the review layout is hidden.
        TestBank.waitFor(() -> review.findViewById(R.id.linearLayoutSendWireSuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, review.findViewById(R.id.linearLayoutEntireSendWireReview).getVisibility());
        // Exactly one stored wire has this amount. It is Pending, carries the recipient's
        // beneficiary id and the sending user's id, and its id is kept for the checks that follow.
        List<Map<String, Object>> sentWires = wiresOf("1425.75");
        assertEquals(1, sentWires.size());
        Map<String, Object> sent = sentWires.get(0);
        assertEquals("Pending", sent.get("status"));
        assertEquals("WB1001", sent.get("beneficiaryId"));
        assertEquals("jdoe", sent.get("userId"));
        String wireId = (String) sent.get("wireTransferId");

        review.findViewById(R.id.textViewGoToWireActivities).performClick();
        WiresActivity activities = TestBank.start(shadowOf(review).getNextStartedActivity());
        RecyclerView list = activities.findViewById(R.id.recyclerviewActivitiesWire);
        View listed = row(list, R.id.textViewAmountActivitiesItem, "1425.75");
        // The new wire appears in the activities list with status Pending.
        assertEquals("Pending", ((TextView) listed.findViewById(R.id.textViewPendingApprovalActivitiesItem)).getText().toString());

        RecyclerView approvals = activities.findViewById(R.id.approvalFragmentRecyclerView);
        row(approvals, R.id.approvalAmount, "1425.75").findViewById(R.id.wireApprovalAdapter).performClick();
        WireApprovalDetailsActivity details = TestBank.start(shadowOf(activities).getNextStartedActivity());
        // On the initiator's own wire the approve button is hidden, so only reject is available.
        assertEquals(View.GONE, details.findViewById(R.id.buttonApproveWireApprovaldetails).getVisibility());
        details.findViewById(R.id.buttonRejectWireApprovaldetails).performClick();
        // Reject opens a custom alert; the typed reason is submitted from it.
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reason.findViewById(R.id.editCancleReasionCustomAlert)).setText("Wrong invoice amount");
        reason.findViewById(R.id.btnSubmitCustomAlert).performClick();
        successShown("Wire rejected successfully");
        assertTrue(details.isFinishing());
        // Rejection moves the wire to Initiator Action Required and stores the reason given.
        assertEquals("Initiator Action Required", wire(wireId).get("status"));
        assertEquals("Wrong invoice amount", wire(wireId).get("rejectReason"));
    }

    @Test
    public void wireToANewRecipientAddedOnTheSendFormSavesTheRecipient() throws Exception {
        Intent area = TestBank.sideMenu(AccountsOverviewTest.overview(), "Wires");
        // A controller is kept so the lifecycle around the add-recipient screen can be driven by
        // hand.
        ActivityController<WiresActivity> controller = Robolectric.buildActivity(WiresActivity.class, area).setup();
        WiresActivity wires = controller.get();
        wires.sendWireFragment.getView().findViewById(R.id.addNewRecipientTextviewSendwire).performClick();
        Intent adding = shadowOf(wires).getNextStartedActivity();
        AddNewRecipientActivity add = TestBank.start(adding);
        fillRecipient(add, "Harbor Tools LLC", "8 Dock Street", "Tacoma", "WA", "98402", "660012345", "125000024", "Puget Bank");
        add.findViewById(R.id.textViewSaveAddRecipient).performClick();
        assertTrue(add.isFinishing());
        // Pausing and stopping, delivering the add screen's result code, then restarting and
        // resuming mirrors returning from that screen, so the result handler runs in its normal
        // place.
        controller.pause().stop();
        shadowOf(wires).receiveResult(adding, shadowOf(add).getResultCode(), null);
        controller.restart().start().resume();
        // Runs posted work so the form shows the new recipient's name before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = wires.sendWireFragment.getView().findViewById(R.id.newRecipientName);
        assertEquals("Harbor Tools LLC", shown.getText().toString());

        wires.sendWireFragment.getView().findViewById(R.id.myAccountsTextview).performClick();
        // The null recipient keeps the new recipient; 31500 cents is 315.00.
        fillSendWire(wires, null, "CHECKING-1001234567", "31500");
        SendWireReviewActivity review = TestBank.start(TestBank.next(wires));
        review.findViewById(R.id.textViewSendWireSendwireReview).performClick();
        TestBank.waitFor(() -> review.findViewById(R.id.linearLayoutSendWireSuccess).getVisibility() == View.VISIBLE);
        List<Map<String, Object>> saved = recipients("Harbor Tools LLC");
        // Exactly one record stored under the new name, and the wire points at its beneficiaryId,
        // so sending did not save the recipient a second time.
        assertEquals(1, saved.size());
        Map<String, Object> sent = wiresOf("315.00").get(0);
        assertEquals(saved.get(0).get("beneficiaryId"), sent.get("beneficiaryId"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> wiresOf(String amount) throws Exception {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> wire : (List<Map<String, Object>>) TestBank.server().bank.get("wires")) {
            // Amounts are matched as exact strings, so "315.00" matches but "315" would not.
            if (amount.equals(wire.get("amount"))) {
                found.add(wire);
            }
        }
        return found;
    }

    @Test
    public void approvingAnotherUsersWireProcessesItAndDebitsTheAccount() throws Exception {
        // The source account's balance is read before the approval so the exact debit can be
        // checked.
        BigDecimal before = available("1001234568");
        WiresActivity wires = wires();
        RecyclerView approvals = wires.findViewById(R.id.approvalFragmentRecyclerView);
        View listed = row(approvals, R.id.approvalAmount, "1250.00");
        // This wire was initiated by another user, which is why the approve button is offered
        // here.
        assertEquals("mjones", ((TextView) listed.findViewById(R.id.approvalInitiatorName)).getText().toString());
        listed.findViewById(R.id.wireApprovalAdapter).performClick();
        WireApprovalDetailsActivity details = TestBank.start(shadowOf(wires).getNextStartedActivity());
        assertEquals("Lakeside Properties LLC", ((TextView) details.findViewById(R.id.toRecipientApprovalDetails)).getText().toString());
        details.findViewById(R.id.buttonApproveWireApprovaldetails).performClick();
        successShown("Wire approved successfully");
        // Approval by the logged-in user moves the wire to Processed and records that user as the
        // authorizer.
        assertEquals("Processed", wire("WT5001").get("status"));
        assertEquals("jdoe", wire("WT5001").get("authorizedByUserName"));
        // The available balance drops by exactly 1250.00.
        assertEquals(before.subtract(new BigDecimal("1250.00")), available("1001234568"));
    }

    @Test
    public void historyListsTheProcessedWires() throws Exception {
        WiresActivity wires = wires();
        wires.findViewById(R.id.linearLayoutWireHistory).performClick();
        Intent next = shadowOf(wires).getNextStartedActivity();
        assertEquals(WireHistoryActivity.class.getName(), next.getComponent().getClassName());
        WireHistoryActivity history = TestBank.start(next);
        RecyclerView list = history.findViewById(R.id.recyclerviewHistoryWire);
        View processed = row(list, R.id.textViewRecipientHistoryItemWire, "Hamburg Maschinenbau GmbH");
        assertEquals("Processed", ((TextView) processed.findViewById(R.id.textViewPendingApprovalHistoryItemWire)).getText().toString());
        assertEquals("800.00", ((TextView) processed.findViewById(R.id.textViewAmountHistoryItemWire)).getText().toString());
        // History holds only finished wires: no row shows Pending.
        assertFalse(TestBank.texts(list, R.id.textViewPendingApprovalHistoryItemWire).contains("Pending"));
    }

    @Test
    public void historyFromDateOpensAfterASearchWithoutDates() throws Exception {
        WiresActivity wires = wires();
        // The static WiresUtil history dates outlive the activities that set them, so they are
        // saved here and restored in finally for later tests.
        String from = WiresUtil.fromDate_history_wire, to = WiresUtil.toDate_history_wire;
        try {
            wires.findViewById(R.id.linearLayoutWireHistory).performClick();
            WireHistoryActivity history = TestBank.start(shadowOf(wires).getNextStartedActivity());
            loaded();
            history.findViewById(R.id.textViewSearchFiltersHistoryWire).performClick();
            // A search with no dates is refused with an alert.
            TestBank.alertSaying("Please select the from and to dates");
            wires.findViewById(R.id.linearLayoutWireHistory).performClick();
            WireHistoryActivity again = TestBank.start(shadowOf(wires).getNextStartedActivity());
            loaded();
            // A fresh history screen's from-date field must still open a DatePickerDialog after
            // the dateless search.
            again.findViewById(R.id.editTextFilterFromDateWireHistory).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        } finally {
            WiresUtil.fromDate_history_wire = from;
            WiresUtil.toDate_history_wire = to;
        }
    }

    @Test
    public void deletingAScheduledWireRemovesItFromTheActivities() throws Exception {
        WiresActivity wires = wires();
        ((androidx.viewpager.widget.ViewPager) wires.findViewById(R.id.viewPagerWire)).setCurrentItem(3);
        RecyclerView list = wires.findViewById(R.id.recyclerviewActivitiesWire);
        View scheduled = row(list, R.id.textViewAmountActivitiesItem, "3000.00");
        // The 3000.00 wire is listed as Scheduled, and its details show it as WT5002.
        assertEquals("Scheduled", ((TextView) scheduled.findViewById(R.id.textViewPendingApprovalActivitiesItem)).getText().toString());
        scheduled.findViewById(R.id.relativeLayoutActivitiesItem).performClick();
        WireActivitiesDetailsActivity details = TestBank.start(shadowOf(wires).getNextStartedActivity());
        assertEquals("WT5002", ((TextView) details.findViewById(R.id.transferIDActivitiesDetailsWire)).getText().toString());
        details.findViewById(R.id.cardViewDeleteActivitiesDetailsWire).performClick();
        successShown("Wire WT5002 deleted successfully");
        assertTrue(details.isFinishing());
        // Deleting marks the stored wire Deleted rather than removing it from the server list.
        assertEquals("Deleted", wire("WT5002").get("status"));

        WiresActivity again = wires();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewPagerWire)).setCurrentItem(3);
        RecyclerView relisted = again.findViewById(R.id.recyclerviewActivitiesWire);
        // Waiting for another recipient's row first proves the new list has loaded, so the absence
        // check below cannot pass on a list that is still empty.
        row(relisted, R.id.textViewRecipientActivitiesItem, "Acme Supplies Inc");
        assertFalse(TestBank.texts(relisted, R.id.textViewAmountActivitiesItem).contains("3000.00"));
    }

    @Test
    public void activitiesAndTheirDetailsKeepTheTransferOutOfTheLog() throws Exception {
        WiresActivity wires = wires();
        ((androidx.viewpager.widget.ViewPager) wires.findViewById(R.id.viewPagerWire)).setCurrentItem(3);
        RecyclerView list = wires.findViewById(R.id.recyclerviewActivitiesWire);
        row(list, R.id.textViewRecipientActivitiesItem, "Pinecrest Farms").findViewById(R.id.relativeLayoutActivitiesItem).performClick();
        WireActivitiesDetailsActivity details = TestBank.start(shadowOf(wires).getNextStartedActivity());
        assertEquals("640.00", ((TextView) details.findViewById(R.id.txtViewAmountActivitiesDetailsWire)).getText().toString());
        // Scans every log line Robolectric captured; any line holding the recipient's name or
        // amount fails, with the line as the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Pinecrest Farms") || item.msg.contains("640.00"));
        }
    }

    @Test
    public void detailsOpenedFromTheSearchShowTheSearchedWire() throws Exception {
        WiresActivity wires = wires();
        ((androidx.viewpager.widget.ViewPager) wires.findViewById(R.id.viewPagerWire)).setCurrentItem(3);
        wires.findViewById(R.id.btnSearchIssuesActivitiesWire).performClick();
        WireActivitiesSearchIssuesActivity search = TestBank.start(TestBank.next(wires));
        loaded();
        ((EditText) search.findViewById(R.id.editTextSearchIssuesActivitiesSearchWire)).setText("Pinecrest");
        RecyclerView found = search.findViewById(R.id.recyclerviewActivitiesSearchWire);
        // Waits until the search shows exactly the one matching recipient row.
        TestBank.waitFor(() -> TestBank.texts(found, R.id.textViewRecipientActivitiesItem).equals(java.util.Collections.singletonList("Pinecrest Farms")));
        found.getChildAt(0).findViewById(R.id.relativeLayoutActivitiesItem).performClick();
        WireActivitiesDetailsActivity details = TestBank.start(shadowOf(search).getNextStartedActivity());
        assertEquals("WT5000", ((TextView) details.findViewById(R.id.transferIDActivitiesDetailsWire)).getText().toString());
        // For this wire the delete card is hidden and the expiration date section is shown.
        assertEquals(View.GONE, details.findViewById(R.id.cardViewDeleteActivitiesDetailsWire).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearLayoutExpirationDateActivitiesDetails).getVisibility());
    }

    @Test
    public void addedRecipientIsListedAndItsEditShowsInTheEditHistory() throws Exception {
        WiresActivity wires = wires();
        wires.findViewById(R.id.textViewAddRecipientRecipientsWire).performClick();
        WiresRecipientAddNewRecipient choice = TestBank.start(shadowOf(wires).getNextStartedActivity());
        // From the add-recipient choice screen, the domestic option opens the recipient form.
        choice.findViewById(R.id.wires_add_new_domastic_recipient).performClick();
        AddNewRecipientActivity add = TestBank.start(shadowOf(choice).getNextStartedActivity());
        fillRecipient(add, "Northwind Traders", "12 Pier Lane", "Duluth", "MN", "55802", "771200345", "091000019", "North Star Bank");
        add.findViewById(R.id.textViewSaveAddRecipient).performClick();
        successShown("Recipient Northwind Traders added successfully");
        assertTrue(add.isFinishing());
        // Exactly one stored recipient has the new name.
        assertEquals(1, recipients("Northwind Traders").size());

        WiresActivity listed = wires();
        RecyclerView list = listed.findViewById(R.id.recyclerviewRecipientsWire);
        row(list, R.id.textViewRecipientName, "Northwind Traders").findViewById(R.id.relativeLayoutRecipientWireItem).performClick();
        WireRecipientDetailsActivity details = TestBank.start(shadowOf(listed).getNextStartedActivity());
        assertEquals("Duluth", ((TextView) details.findViewById(R.id.txtViewCityRecipientDetailsWire)).getText().toString());
        details.findViewById(R.id.cardviewEditRecipientDetailsWire).performClick();
        AddNewRecipientActivity edit = TestBank.start(shadowOf(details).getNextStartedActivity());
        EditText city = edit.findViewById(R.id.editTextCityAddRecipient);
        assertEquals("Duluth", city.getText().toString());
        // City and state are changed; the rest of the form keeps the values it opened with.
        city.setText("Superior");
        ((EditText) edit.findViewById(R.id.editTextStateAddRecipient)).setText("WI");
        edit.findViewById(R.id.textViewSaveAddRecipient).performClick();
        successShown("Recipient Northwind Traders updated successfully");
        Map<String, Object> saved = recipients("Northwind Traders").get(0);
        // Saving the edit changes the stored record's city.
        assertEquals("Superior", saved.get("city"));

        WiresActivity relisted = wires();
        RecyclerView again = relisted.findViewById(R.id.recyclerviewRecipientsWire);
        row(again, R.id.textViewRecipientName, "Northwind Traders").findViewById(R.id.relativeLayoutRecipientWireItem).performClick();
        WireRecipientDetailsActivity changed = TestBank.start(shadowOf(relisted).getNextStartedActivity());
        assertEquals("Superior", ((TextView) changed.findViewById(R.id.txtViewCityRecipientDetailsWire)).getText().toString());
        // The previous-edit list is a static that fills after the details screen loads, so the
        // test waits for its single entry.
        TestBank.waitFor(() -> WireRecipientDetailsActivity.prevEditHistoryList.size() == 1);
        changed.findViewById(R.id.linearLayoutPreviousEditRecipientDetailsWire).performClick();
        WireRecipientPreviousEditHistoryActivity history = TestBank.start(shadowOf(changed).getNextStartedActivity());
        RecyclerView versions = history.findViewById(R.id.recyclerviewPrevEditHistoryWire);
        // Exactly one edit-history row exists, naming the logged-in user as the editor.
        assertEquals(java.util.Collections.singletonList("jdoe"), TestBank.texts(versions, R.id.textViewEditedByPrevEditHistory));
        // The saved previous version keeps the city from before the edit.
        assertEquals("Duluth", WireRecipientDetailsActivity.prevEditHistoryList.get(0).getCity());
    }

    @Test
    public void amountOverTheWireLimitShowsTheServersMessage() throws Exception {
        WiresActivity wires = wires();
        // The count of stored wires is taken first so the test can show that nothing was stored.
        int before = ((List<?>) TestBank.server().bank.get("wires")).size();
        // 1050000 cents is 10500.00, above the 10000.00 per-transaction limit the server reports.
        fillSendWire(wires, "Lakeside Properties LLC", "SAVINGS-1001234568", "1050000");
        TestBank.alertSaying("The amount exceeds your wire limit of 10000.00 per transaction");
        // The server's message is shown as an alert, no review screen starts and the number of
        // stored wires is unchanged.
        assertNull(shadowOf(wires).getNextStartedActivity());
        assertEquals(before, ((List<?>) TestBank.server().bank.get("wires")).size());
    }
}
