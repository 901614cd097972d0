/*
 * Robolectric tests of the ACH manual batches area: templates, recipients, initiating batches,
 * approving them from the approvals tab or its search, and submitting them from the activity tab.
 * The helpers chain: manualBatches() opens the area from a logged-in overview, templateDetails()
 * opens one template from its list, initiateScreen() opens the Payroll template's initiate screen
 * and initiatedBatch() submits a one-time credit batch there. The tests read and edit the server's
 * lists directly, adding copies of existing records as extra templates, recipients or batches, and
 * they keep the live maps and lists so later status changes can be asserted on them. shown() and
 * select() read and set the dialog and spinner state each step relies on.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.ACHManualBatchesActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.ACHManualBatchesDetailsActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualApprovalBatchDetails;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualApprovalSearchActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualLinkRecipientActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateDetails;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateEditBatch;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateInitiateBatch;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.AchManualTemplateRecipientDetailsActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.responseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AchTest {

    /** Logs jdoe in and opens the ACH manual batches from the overview's side menu, its templates listed. */
    private static ACHManualBatchesActivity manualBatches() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "ACH Manual Batches");
        // The side menu entry must start the manual batches screen before it is opened.
        assertEquals(ACHManualBatchesActivity.class.getName(), area.getComponent().getClassName());
        ACHManualBatchesActivity batches = TestBank.start(area);
        RecyclerView templates = batches.findViewById(R.id.recyclerviewACHManualTemp);
        // The templates list fills once the server answers; Payroll must be among them before any
        // test goes on.
        TestBank.waitFor(() -> TestBank.texts(templates, R.id.newBatchAchManualTemplateItem).contains("Payroll"));
        return batches;
    }

    /** From the templates list to a template's details, its linked recipients listed. */
    private static AchManualTemplateDetails templateDetails(String name) throws Exception {
        ACHManualBatchesActivity batches = manualBatches();
        RecyclerView templates = batches.findViewById(R.id.recyclerviewACHManualTemp);
        TestBank.waitFor(() -> TestBank.texts(templates, R.id.newBatchAchManualTemplateItem).contains(name));
        // Finds the template's row by its name, which works only while that row is attached to the
        // list.
        int row = TestBank.texts(templates, R.id.newBatchAchManualTemplateItem).indexOf(name);
        templates.getChildAt(row).findViewById(R.id.linearLayoutAchManualTemplateItem).performClick();
        Intent detailsIntent = TestBank.next(batches);
        assertEquals(AchManualTemplateDetails.class.getName(), detailsIntent.getComponent().getClassName());
        AchManualTemplateDetails details = TestBank.start(detailsIntent);
        RecyclerView linked = details.findViewById(R.id.recyclerviewLinkedRecipBatchTempDetails);
        // Waits for both the adapter and at least one linked recipient, since a template with no
        // linked recipients would keep this waiting.
        TestBank.waitFor(() -> linked.getAdapter() != null && !TestBank.texts(linked, R.id.textViewNameBatchTempDetails).isEmpty());
        return details;
    }

    /** From the templates list to the Payroll template's details, then to its initiate screen. */
    private static AchManualTemplateInitiateBatch initiateScreen() throws Exception {
        AchManualTemplateDetails details = templateDetails("Payroll");
        // Payroll's standard entry class code must show as PPD.
        assertEquals("PPD", ((TextView) details.findViewById(R.id.txtViewSecCodeBatchTempDetails)).getText().toString());
        RecyclerView linked = details.findViewById(R.id.recyclerviewLinkedRecipBatchTempDetails);
        // Gives work off the main thread 300 ms of real time, then runs what it posted to the main
        // looper, so the linked recipient list is complete when read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Payroll links exactly these two recipients, in this order.
        assertEquals(Arrays.asList("Alice Walker", "Brian Ortiz"), TestBank.texts(linked, R.id.textViewNameBatchTempDetails));
        details.findViewById(R.id.cardviewInitiateBatchBatchTempDetails).performClick();
        return TestBank.start(TestBank.next(details));
    }

    /** Initiates a one-time credit batch of the Payroll template; the batch the stand-in keeps. */
    private static Map<String, Object> initiatedBatch() throws Exception {
        AchManualTemplateInitiateBatch initiate = initiateScreen();
        select(initiate.findViewById(R.id.spinnerTransactiontypeInitiateBatch), "Credit");
        select(initiate.findViewById(R.id.spinnerfrequencyInitiateBatch), "One Time");
        ((EditText) initiate.findViewById(R.id.editTextEffectiveDateInitiateBatch)).setText(nextWeekday());
        // Sets the transaction type, frequency and effective date, then submits.
        initiate.findViewById(R.id.cardviewSubmitInitiateBatch).performClick();
        // Waits for the dialog text that confirms the batch was initiated and sent for approval.
        TestBank.waitFor(() -> shown().contains("initiated and sent for approval"));
        List<Map<String, Object>> batches = TestBank.server().list("achBatches");
        // The new batch is the last in the server's list; the returned map is the live record, so
        // later status changes show in it.
        return batches.get(batches.size() - 1);
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Compares the wanted text with each adapter item by equals, so a string item must
            // match exactly.
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // Runs the selection listener queued on the main looper before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An item not in the spinner fails the test instead of leaving the selection unchanged.
        throw new AssertionError("no " + item);
    }

    private static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no dialog is showing, so callers can test the text with equals or
        // contains without a null check.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView custom = dialog.findViewById(R.id.customAlert_message_textView);
        // The app's custom alert layout holds its message in its own view; otherwise the dialog's
        // standard message is used.
        CharSequence text = custom != null ? custom.getText() : shadowOf(dialog).getMessage();
        return text == null ? "" : text.toString();
    }

    /** The next weekday, as the app's date picker writes it. */
    private static String nextWeekday() {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        // Calendar.MONTH counts from zero, hence the + 1; fields are not zero-padded, so March
        // prints as 3.
        return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR);
    }

    @Test
    public void templateDetailsInitiateABatchOfItsRecipients() throws Exception {
        AchManualTemplateInitiateBatch initiate = initiateScreen();
        // Keeps the server's live list, so its size after the submit shows whether a batch was
        // added.
        List<Map<String, Object>> batches = TestBank.server().list("achBatches");
        int before = batches.size();
        select(initiate.findViewById(R.id.spinnerTransactiontypeInitiateBatch), "Credit");
        select(initiate.findViewById(R.id.spinnerfrequencyInitiateBatch), "One Time");
        String date = nextWeekday();
        ((EditText) initiate.findViewById(R.id.editTextEffectiveDateInitiateBatch)).setText(date);
        initiate.findViewById(R.id.cardviewSubmitInitiateBatch).performClick();
        TestBank.waitFor(() -> shown().contains("initiated and sent for approval"));
        assertEquals(before + 1, batches.size());
        Map<String, Object> batch = batches.get(batches.size() - 1);
        // The new batch must come from the Payroll template and carry the credit total of its two
        // recipients, the chosen type and date, and start as pending.
        assertEquals("BH1001", batch.get("batchHeaderId"));
        assertEquals("2230.50", batch.get("credit"));
        assertEquals("Credit", batch.get("transType"));
        assertEquals(date, batch.get("dateScheduled"));
        assertEquals("pending", batch.get("status"));
        // The confirmation names the same total as the server record.
        assertTrue(shown().contains("$2230.50"));
    }

    @Test
    public void initiatingWithoutATransactionTypeShowsTheServersMessage() throws Exception {
        AchManualTemplateInitiateBatch initiate = initiateScreen();
        int before = TestBank.server().list("achBatches").size();
        select(initiate.findViewById(R.id.spinnerfrequencyInitiateBatch), "One Time");
        ((EditText) initiate.findViewById(R.id.editTextEffectiveDateInitiateBatch)).setText(nextWeekday());
        // Submitting with no transaction type must show the server's message and add no batch.
        initiate.findViewById(R.id.cardviewSubmitInitiateBatch).performClick();
        TestBank.waitFor(() -> "Please select a transaction type".equals(shown()));
        assertEquals(before, TestBank.server().list("achBatches").size());
    }

    @Test
    public void recipientsTabListsTheCustomersRecipients() throws Exception {
        ACHManualBatchesActivity batches = manualBatches();
        ((ViewPager) batches.findViewById(R.id.viewPagerACHManualBatches)).setCurrentItem(1);
        // Page 1 of the pager is the recipients tab, which must list both recipients linked to
        // Payroll.
        RecyclerView recipients = batches.findViewById(R.id.recyclerviewACHManualRecip);
        TestBank.waitFor(() -> TestBank.texts(recipients, R.id.textViewNameAchManualRecipItem).contains("Alice Walker"));
        assertTrue(TestBank.texts(recipients, R.id.textViewNameAchManualRecipItem).contains("Brian Ortiz"));
    }

    @Test
    public void templateEditSavesTheEditedFields() throws Exception {
        AchManualTemplateDetails details = templateDetails("Payroll");
        details.findViewById(R.id.textViewEditBatchBatchTempDetails).performClick();
        AchManualTemplateEditBatch edit = TestBank.start(TestBank.next(details));
        Spinner company = edit.findViewById(R.id.spinnerCompanyIdentTemplateEditBatch);
        Spinner secCode = edit.findViewById(R.id.spinnerStandardEntryClassTemplateEditBatch);
        // Each of the two spinners holds two items, and the template's current value sits at index
        // 1.
        assertEquals(2, company.getAdapter().getCount());
        assertEquals("Doe Enterprises", company.getAdapter().getItem(1));
        assertEquals(2, secCode.getAdapter().getCount());
        assertEquals("PPD", secCode.getAdapter().getItem(1));
        EditText name = edit.findViewById(R.id.editTextBatchHeaderTemplateEditBatch);
        assertEquals("Payroll", name.getText().toString());
        name.setText("");
        // Saving with an empty batch header name must be refused with a message naming the missing
        // field.
        edit.findViewById(R.id.cardViewUpdateTemplateEditBatch).performClick();
        TestBank.alertSaying("Please enter the batch header name");
        name.setText("Payroll");
        ((EditText) edit.findViewById(R.id.editTextBatchDescTemplateEditBatch)).setText("Monthly payroll");
        edit.findViewById(R.id.cardViewUpdateTemplateEditBatch).performClick();
        TestBank.alertSaying("Batch template Payroll updated successfully");
        // The edited description must reach the server's first template, which is Payroll.
        assertEquals("Monthly payroll", TestBank.server().list("achTemplates").get(0).get("batchHeaderDescription"));
    }

    @Test
    public void templateEditSendsTheChosenAccount() throws Exception {
        AchManualTemplateDetails details = templateDetails("Payroll");
        details.findViewById(R.id.textViewEditBatchBatchTempDetails).performClick();
        AchManualTemplateEditBatch edit = TestBank.start(TestBank.next(details));
        List<String> accounts = new ArrayList<>();
        // Builds the list of the customer's ACH account numbers in the order the inquiry returned
        // them.
        for (responseData.CustomerAchAccounts ach : AccountsActivity.customerInquiry.getResponseData().getCustomerAchAccounts()) {
            accounts.add(ach.getAccountNo());
        }
        ((Spinner) edit.findViewById(R.id.spinnerAccountNumberTemplateEditBatch)).setSelection(accounts.indexOf("1001234568") + 1);
        // The spinner position is that list's index plus one, since its position 0 is not one of
        // these accounts; idling then runs the selection listener.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> template = TestBank.server().list("achTemplates").get(0);
        // Copies the template's fields first, so the finally block can put back its original
        // account even when an assertion fails.
        Map<String, Object> saved = new LinkedHashMap<>(template);
        try {
            edit.findViewById(R.id.cardViewUpdateTemplateEditBatch).performClick();
            TestBank.alertSaying("Batch template Payroll updated successfully");
            // Saving must store the chosen account number in the server's template record.
            assertEquals("1001234568", template.get("accountNo"));
        } finally {
            template.putAll(saved);
        }
    }

    @Test
    public void templateDeleted() throws Exception {
        // Adds a copy of the first template as Rent, with its own id and one linked recipient, so
        // deleting it leaves Payroll untouched.
        Map<String, Object> rent = new LinkedHashMap<>(TestBank.server().list("achTemplates").get(0));
        rent.put("batchHeaderId", "BH1900");
        rent.put("batchHeaderName", "Rent");
        rent.put("recipientId", new ArrayList<>(Arrays.asList("AR1001")));
        TestBank.server().list("achTemplates").add(rent);
        AchManualTemplateDetails details = templateDetails("Rent");
        details.findViewById(R.id.cardViewDeleteBatchTempDetails).performClick();
        TestBank.alertSaying("Batch template Rent deleted successfully");
        // No template with the copy's id may be left on the server after the delete.
        assertTrue(TestBank.server().list("achTemplates").stream().noneMatch(t -> "BH1900".equals(t.get("batchHeaderId"))));
    }

    @Test
    public void recipientLinkedToATemplateThenUnlinked() throws Exception {
        // Adds a copy of the first recipient as Carla Diaz, with a new id and account, who is not
        // yet linked to Payroll.
        Map<String, Object> carla = new LinkedHashMap<>(TestBank.server().list("achRecipients").get(0));
        carla.put("recipientId", "AR1900");
        carla.put("recipientName", "Carla Diaz");
        carla.put("accountNo", "6600334455");
        TestBank.server().list("achRecipients").add(carla);
        // The live list of Payroll's linked recipient ids; linking and unlinking must change this
        // list itself.
        List<Object> linkedIds = (List<Object>) TestBank.server().list("achTemplates").get(0).get("recipientId");

        AchManualTemplateDetails details = templateDetails("Payroll");
        details.findViewById(R.id.textViewLinkRecipBatchTempDetails).performClick();
        AchManualLinkRecipientActivity link = TestBank.start(TestBank.next(details));
        RecyclerView recipients = link.findViewById(R.id.recyclerViewLinkedRecipientActivityAch);
        TestBank.waitFor(() -> TestBank.texts(recipients, R.id.txtViewLinkRecipientName).contains("Carla Diaz"));
        int row = TestBank.texts(recipients, R.id.txtViewLinkRecipientName).indexOf("Carla Diaz");
        // Taps the link button on Carla Diaz's row in the list of recipients that can be linked.
        recipients.getChildAt(row).findViewById(R.id.linkNewRecipientToList).performClick();
        TestBank.alertSaying("Linked Carla Diaz to Payroll");
        assertTrue(linkedIds.contains("AR1900"));

        // Reopens Payroll from the templates list so the newly linked recipient must appear among
        // its linked recipients.
        AchManualTemplateDetails again = templateDetails("Payroll");
        RecyclerView linked = again.findViewById(R.id.recyclerviewLinkedRecipBatchTempDetails);
        TestBank.waitFor(() -> TestBank.texts(linked, R.id.textViewNameBatchTempDetails).contains("Carla Diaz"));
        int linkedRow = TestBank.texts(linked, R.id.textViewNameBatchTempDetails).indexOf("Carla Diaz");
        linked.getChildAt(linkedRow).findViewById(R.id.relativeLayoutBatchTempDetails).performClick();
        AchManualTemplateRecipientDetailsActivity recipient = TestBank.start(TestBank.next(again));
        assertEquals("Carla Diaz", ((TextView) recipient.findViewById(R.id.txtViewRecipNameTemplateRecipDetails)).getText().toString());
        recipient.findViewById(R.id.cardViewUnlinkTemplateRecipDetails).performClick();
        TestBank.alertSaying("Unlinked Carla Diaz from Payroll");
        // After unlinking, only Payroll's two original recipients remain, in their original order.
        assertEquals(Arrays.asList("AR1001", "AR1002"), linkedIds);
    }

    @Test
    public void batchApprovedFromTheApprovalsTab() throws Exception {
        Map<String, Object> batch = initiatedBatch();
        ACHManualBatchesActivity batches = manualBatches();
        ((ViewPager) batches.findViewById(R.id.viewPagerACHManualBatches)).setCurrentItem(3);
        // Page 3 of the pager is the approvals tab; its first row is the pending batch to open.
        RecyclerView pending = batches.findViewById(R.id.recyclerviewACHManualAppro);
        TestBank.waitFor(() -> pending.getAdapter() != null && !TestBank.texts(pending, R.id.textViewBatch1AchManualApproItem).isEmpty());
        pending.getChildAt(0).findViewById(R.id.relativeLayoutAchManualApproItem).performClick();
        AchManualApprovalBatchDetails details = TestBank.start(TestBank.next(batches));
        // A one-time credit batch has no debits, so its total debits show as 0.00.
        assertEquals("0.00", ((TextView) details.findViewById(R.id.txtViewTotalDebitsmanualApprodetail)).getText().toString());
        RecyclerView recipients = details.findViewById(R.id.recyclerviewLinkedRecipmanualApprodetail);
        assertEquals(Arrays.asList("Alice Walker", "Brian Ortiz"), TestBank.texts(recipients, R.id.textViewJohnDoeLinkedRecipItem));
        details.findViewById(R.id.cardviewApprovemanualApprodetails).performClick();
        // Approval is confirmed through the approve view inside the dialog, not a standard dialog
        // button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textViewApprove).performClick();
        TestBank.alertSaying("1 batch(es) approved successfully");
        // The live server record of the initiated batch must now be approved.
        assertEquals("approved", batch.get("status"));
    }

    @Test
    public void batchOpenedFromTheApprovalsSearchIsTheOneApproved() throws Exception {
        Map<String, Object> newest = initiatedBatch();
        // Copies the newly initiated batch with its own id and a 777.25 debit and puts it first in
        // the server's list, so the approvals list holds two pending batches.
        Map<String, Object> batch = new LinkedHashMap<>(newest);
        batch.put("batchId", "AB5900");
        batch.put("debit", "777.25");
        TestBank.server().list("achBatches").add(0, batch);
        ACHManualBatchesActivity batches = manualBatches();
        ((ViewPager) batches.findViewById(R.id.viewPagerACHManualBatches)).setCurrentItem(3);
        RecyclerView pending = batches.findViewById(R.id.recyclerviewACHManualAppro);
        TestBank.waitFor(() -> pending.getAdapter() != null && !TestBank.texts(pending, R.id.textViewBatch1AchManualApproItem).isEmpty());
        batches.findViewById(R.id.btnSearchACHManualAppro).performClick();
        AchManualApprovalSearchActivity search = TestBank.start(TestBank.next(batches));
        RecyclerView found = search.findViewById(R.id.recyclerviewManualApproSearch);
        TestBank.waitFor(() -> found.getAdapter() != null);
        ((EditText) search.findViewById(R.id.editTextSearchManualApproSearch)).setText("777");
        // Typing "777" must narrow the search results to the copy alone, which is how its row is
        // known to be the first.
        TestBank.waitFor(() -> TestBank.texts(found, R.id.textViewDebitsAchManualApproItem).equals(Arrays.asList("777.25")));
        found.getChildAt(0).findViewById(R.id.relativeLayoutAchManualApproItem).performClick();
        AchManualApprovalBatchDetails details = TestBank.start(TestBank.next(search));
        assertEquals("777.25", ((TextView) details.findViewById(R.id.txtViewTotalDebitsmanualApprodetail)).getText().toString());
        details.findViewById(R.id.cardviewApprovemanualApprodetails).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textViewApprove).performClick();
        TestBank.alertSaying("1 batch(es) approved successfully");
        assertEquals("approved", batch.get("status"));
        // The copy is approved while the batch it was copied from stays pending, so the batch
        // approved is the one opened from the search.
        assertEquals("pending", newest.get("status"));
    }

    @Test
    public void batchProcessedFromTheActivityTab() throws Exception {
        Map<String, Object> batch = initiatedBatch();
        ACHManualBatchesActivity batches = manualBatches();
        ((ViewPager) batches.findViewById(R.id.viewPagerACHManualBatches)).setCurrentItem(2);
        // Page 2 of the pager is the activity tab, where the newly initiated batch is listed.
        RecyclerView activity = batches.findViewById(R.id.recyclerViewManualAchActivity);
        TestBank.waitFor(() -> activity.getAdapter() != null && !TestBank.texts(activity, R.id.batch_name_textview).isEmpty());
        activity.getChildAt(0).findViewById(R.id.achActivityFragmentAdapter).performClick();
        ACHManualBatchesDetailsActivity details = TestBank.start(TestBank.next(batches));
        details.findViewById(R.id.textViewSubmitBatchActivityDetailsAch).performClick();
        // Submitting from the batch's details shows a "Batch Submitted" toast, and the server
        // record's status becomes submitted.
        TestBank.waitFor(() -> "Batch Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("submitted", batch.get("status"));
    }
}
