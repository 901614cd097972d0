/*
 * Robolectric tests of the ACH file import flow: a file is picked through the chooser, imported,
 * its batches viewed, processed from the summary, sent for approval and approved, with the
 * server's records and an account balance checked along the way. imported() opens the screen from
 * the side menu, feeds the chosen file back as the chooser's result and taps Import, and every
 * test starts from it. The other two tests import files the server should reject, a CSV that is
 * not NACHA and a sample whose batch totals have been altered, and check the messages and error
 * details shown.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.cms.ach.fileimport.FileImportActivity;
import com.ixbebex.arya3.screens.cms.ach.fileimport.FileImportBatchDetailsActivity;
import com.ixbebex.arya3.screens.cms.ach.fileimport.FileImportDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AchFileImportTest {

    /** ACH File Import opened from the side menu, the file chooser's result handed in as the file, and Import tapped. */
    private static FileImportActivity imported(File file) throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "ACH File Import");
        // Built through a controller instead of TestBank.start so the screen can be paused and
        // resumed around the chooser result below.
        ActivityController<FileImportActivity> controller = Robolectric.buildActivity(FileImportActivity.class, area).setup();
        FileImportActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.textViewUploadFileImport_ach).performClick();
        // Tapping the upload text starts the file chooser; its intent is kept so the result can be
        // delivered as the answer to that request.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Pausing, delivering the result and resuming follows the order Android uses when a screen
        // gets back a result from another activity.
        controller.pause();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        controller.resume();
        // Taps Import once the file is selected; the caller reads what follows, the details screen
        // started or the alert shown.
        screen.findViewById(R.id.textViewImportFile_ach).performClick();
        return screen;
    }

    /** Taps Yes on the confirmation the screen shows. */
    private static void confirm() {
        // Runs pending main-looper work so the confirmation dialog is showing before its Yes
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static BigDecimal available(String accountNo) throws Exception {
        // Reads the balance while holding the bank object's monitor; String.valueOf then
        // BigDecimal gives an exact value whether the amount is stored as a number or as text.
        synchronized (TestBank.server().bank) {
            return new BigDecimal(String.valueOf(((Map<?, ?>) AccountsOverviewTest.account(accountNo).get("availableBalance")).get("amount")));
        }
    }

    @Test
    public void anImportedFileIsListedWithItsBatchesProcessedAndApproved() throws Exception {
        FileImportActivity screen = imported(new File("stubs/ach-sample.txt"));
        // Balance of the account the file debits, taken before processing so the approved amount
        // can be checked against it.
        BigDecimal before = available("1001234568");
        Intent detailsIntent = TestBank.next(screen);
        FileImportDetailsActivity details = TestBank.start(detailsIntent);
        TestBank.alertSaying("ach-sample.txt imported: 2 batches, 3 entries. Process it from the summary to send it for approval");
        RecyclerView imported = details.findViewById(R.id.recyclerView_ach_fileimport_details);
        assertEquals(Arrays.asList("DOE ENTERPRISES", "DOE SUPPLY"), TestBank.texts(imported, R.id.achfileimport_details_batchname_tv));

        details.findViewById(R.id.textView_ach_fileimport_goto_fileimport_summary).performClick();
        // Hands the details screen's result code back to the import screen, as when returning to
        // it, so it refreshes its summary.
        shadowOf(screen).receiveResult(detailsIntent, shadowOf(details).getResultCode(), null);
        RecyclerView summary = screen.findViewById(R.id.recyclerViewach_fileimport_summary);
        // The summary shows one row for the imported file, with status Pending once processing is
        // done.
        TestBank.waitFor(() -> TestBank.texts(summary, R.id.ach_rfileimport_summary_item_status).equals(Arrays.asList("Pending")));
        assertEquals(Arrays.asList("DOE ENTERPRISES"), TestBank.texts(summary, R.id.ach_fileimport_summary_batch_name_textview));
        summary.getChildAt(0).findViewById(R.id.ach_file_import_summary_FragmentAdapter).performClick();
        Activity batches = TestBank.start(TestBank.next(screen));
        RecyclerView batchList = batches.findViewById(R.id.recyclerView_ach_fileimport_summary_batch_details);
        // The two batches debit 735.50 and 180.00, 915.50 together, the amount the account must
        // lose once the file is approved.
        TestBank.waitFor(() -> TestBank.texts(batchList, R.id.ach_fileimport_approval_batch_debits_tv).equals(Arrays.asList("735.50", "180.00")));
        assertEquals(Arrays.asList("12/15/2026", "12/15/2026"), TestBank.texts(batchList, R.id.ach_fileimport_approval_batch_effectivedate_tv));
        batches.findViewById(R.id.textview_fileimport_summary_batch_submit).performClick();
        confirm();
        TestBank.alertSaying("The ACH file ach-sample.txt has been sent for approval");

        ((ViewPager) screen.findViewById(R.id.viewPagerACHFileImport)).setCurrentItem(2);
        // Page 2 of the pager is the approvals tab, where the processed file must now be listed by
        // its file name.
        RecyclerView approvals = screen.findViewById(R.id.recyclerViewach_fileimport_approval);
        TestBank.waitFor(() -> TestBank.texts(approvals, R.id.achfileimport_approval_name_tv).equals(Arrays.asList("ach-sample.txt")));
        approvals.getChildAt(0).findViewById(R.id.achFileImport_approval_adapter).performClick();
        Activity approval = TestBank.start(TestBank.next(screen));
        RecyclerView approvalBatches = approval.findViewById(R.id.recyclerView_ach_fileimport_approval_details);
        TestBank.waitFor(() -> TestBank.texts(approvalBatches, R.id.achfileimport_approval_batch_name_tv).equals(Arrays.asList("DOE ENTERPRISES", "DOE SUPPLY")));
        approval.findViewById(R.id.textview_fileimport_approval_batch_approve).performClick();
        confirm();
        TestBank.alertSaying("The ACH file ach-sample.txt has been approved and sent for processing");
        // The available balance must drop by exactly 915.50 (735.50 + 180.00) after approval.
        assertEquals(before.subtract(new BigDecimal("915.50")), available("1001234568"));
        List<Map<String, Object>> files = TestBank.server().list("achFiles");
        // The newest file record on the server is this one and must be marked approved.
        assertEquals("approved", files.get(files.size() - 1).get("status"));
    }

    @Test
    public void aFileThatIsNotNachaShowsTheServersMessage() throws Exception {
        File file = File.createTempFile("payees", ".csv");
        // A two-line CSV has no NACHA file header, so the server refuses it and the screen shows
        // the server's reason after the file name.
        Files.write(file.toPath(), "name,account,amount\nAlice Walker,4400112233,425.00\n".getBytes(StandardCharsets.UTF_8));
        int before = TestBank.server().list("achFiles").size();
        imported(file);
        AlertDialog shown = TestBank.alertSaying(file.getName() + " is not a NACHA file that can be imported: "
                + "The file does not begin with a NACHA file header record (type 1, 94 characters)");
        // The refused file must not be stored: the count of ACH files on the server is unchanged.
        assertEquals(before, TestBank.server().list("achFiles").size());
        shown.dismiss();
    }

    @Test
    public void aFileWithABatchErrorShowsItsErrors() throws Exception {
        File file = File.createTempFile("payroll", ".txt");
        String sample = new String(Files.readAllBytes(new File("stubs/ach-sample.txt").toPath()), StandardCharsets.UTF_8);
        // Copies the sample and replaces three of its digit fields, so the first batch's control
        // record no longer matches its entries while the file is otherwise the same.
        Files.write(file.toPath(), sample.replace("000000073550", "000000073560").replace("0000042500", "0123456789")
                .replace("000000091550", "000123505839").getBytes(StandardCharsets.UTF_8));
        FileImportDetailsActivity details = TestBank.start(TestBank.next(imported(file)));
        // The import is refused with one error, yet both batches still appear so the faulty one
        // can be opened.
        assertEquals(file.getName() + " was not imported: it has 1 error",
                ((TextView) details.findViewById(R.id.ach_fileimport_error_tv)).getText().toString());
        RecyclerView batches = details.findViewById(R.id.recyclerView_ach_fileimport_details);
        assertEquals(Arrays.asList("DOE ENTERPRISES", "DOE SUPPLY"), TestBank.texts(batches, R.id.achfileimport_details_batchname_tv));
        batches.getChildAt(0).findViewById(R.id.achFileImport_details_adapter).performClick();
        FileImportBatchDetailsActivity batch = TestBank.start(TestBank.next(details));
        // The first batch's details list its error with a bullet, and its entries show the altered
        // amounts next to the untouched one.
        assertEquals("\u2022 The batch control record's counts and totals do not match the batch's entries",
                ((TextView) batch.findViewById(R.id.ach_fileimport_batch_error_tv)).getText().toString());
        assertEquals(Arrays.asList("1234567.89", "310.50"), TestBank.texts(
                batch.findViewById(R.id.recyclerViewLinkedRecipient_batchDetails_ach_fileimport), R.id.textViewAmountAchManualRecipItem));
    }
}
