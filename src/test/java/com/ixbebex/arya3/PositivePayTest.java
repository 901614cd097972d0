/*
 * Robolectric tests that drive the positive pay screens end to end against the server data reached
 * through TestBank.server(): entering a check by hand, importing checks from a CSV file, editing,
 * filtering, searching and deleting issued checks in the history, and paying an exception. Helpers
 * open the screen from the accounts overview's side menu, fill in and click its views, and start
 * each activity the previous one launched with TestBank.next and TestBank.start. They then wait
 * for the expected alert text and read the server's lists to confirm what was stored. Several
 * tests seed issues straight into the server's issues list with issued before opening the screen,
 * so the history already holds them when it loads.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.cms.positivepay.ExceptionReviewDetailsActivity;
import com.ixbebex.arya3.screens.cms.positivepay.PositivePayActivity;
import com.ixbebex.arya3.screens.cms.positivepay.PositivePayIssueHistorySaveChanges;
import com.ixbebex.arya3.screens.cms.positivepay.PositivePayIssueInputHistoryDetails;
import com.ixbebex.arya3.screens.cms.positivepay.PositivePayIssueInputHistoryFilter;
import com.ixbebex.arya3.screens.cms.positivepay.ReviewAndSubmitActivity;
import com.ixbebex.arya3.screens.cms.positivepay.SearchIssueHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs under Robolectric, so activities, views, dialogs and the main looper run inside the JVM
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PositivePayTest {
    /**
     * A fresh directory for each test holds the CSV files handed to the file chooser; JUnit
     * deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Logs in through AccountsOverviewTest.overview, picks the Positive Pay side-menu entry and
     * starts the activity that entry launches.
     */
    private static PositivePayActivity positivePay() throws Exception {
        return TestBank.start(TestBank.sideMenu(AccountsOverviewTest.overview(), "Positive Pay"));
    }

    /** Enters one check to add on the input tab, then submits it from the review screen. */
    private static ReviewAndSubmitActivity submit(String checkNo) throws Exception {
        // The submitted issue is later expected on account 1001234567, so index 1 of the account
        // spinner must stay that account.
        PositivePayActivity screen = positivePay();
        Spinner account = screen.findViewById(R.id.spinnerAccountsPositivePayInput);
        Spinner type = screen.findViewById(R.id.spinnerTransactionTypeIssueInputPositivePay);
        account.setSelection(1);
        type.setSelection(1);
        // Idles the main looper so that work posted by the two selections runs before the text
        // fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editTextCheckNumberPositivePayInput)).setText(checkNo);
        ((EditText) screen.findViewById(R.id.editTextAmountIssueInputPositivePay)).setText("12500");
        ((EditText) screen.findViewById(R.id.editTextIssueDateInputPositivePay)).setText("12/20/2026");
        ((EditText) screen.findViewById(R.id.editTextPayeeNamePositivePayInput)).setText("Office Rent");
        // Adds the entered check to the batch; the counter reading 1 confirms the check was taken
        // before the test moves on to review.
        screen.findViewById(R.id.textViewAddPositivePay).performClick();
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtViewNumberOfChecks)).getText().toString());
        screen.findViewById(R.id.textViewReviewAndSubmit).performClick();
        // The review screen is the activity the input screen launched, and submitting there sends
        // the batch to the server.
        ReviewAndSubmitActivity review = TestBank.start(TestBank.next(screen));
        review.findViewById(R.id.textViewSubmitReviewandSubmit).performClick();
        return review;
    }

    /** The message the latest dialog shows (a plain alert's message or a custom alert's text), if it shows. */
    private static String shown() {
        // Returns null when there is no dialog or the latest one is no longer showing, so a
        // waiting caller keeps polling.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A custom layout's message view takes precedence over the plain alert message, and either
        // one may be absent.
        TextView custom = dialog.findViewById(R.id.customAlert_message_textView);
        CharSequence shown = custom != null ? custom.getText() : shadowOf(dialog).getMessage();
        return shown == null ? null : shown.toString();
    }

    private static void alertSaying(String message) throws InterruptedException {
        try {
            // If the wait fails with an AssertionError, the failure is rethrown with both the
            // expected text and whatever the latest dialog shows, which tells a wrong message
            // apart from no dialog at all.
            TestBank.waitFor(() -> message.equals(shown()));
        } catch (AssertionError e) {
            throw new AssertionError("expected the alert \"" + message + "\", shown: " + shown());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(String key, String field, String value) throws Exception {
        // Returns the first entry in the server's list under key whose field equals value, or null
        // when no entry matches. Calling equals on value keeps entries that lack the field from
        // throwing.
        for (Map<String, Object> entry : TestBank.server().list(key)) {
            if (value.equals(entry.get(field))) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void checkEnteredByHandIsIssuedOnSubmit() throws Exception {
        // The check typed as 4711 is expected to be stored zero-padded to six digits as 004711,
        // and the amount typed as 12500 is expected to be stored as 125.00.
        ReviewAndSubmitActivity review = submit("4711");
        alertSaying("1 issue input(s) submitted successfully");
        Map<String, Object> issue = find("issues", "checkNo", "004711");
        assertEquals("1001234567", issue.get("accountNo"));
        assertEquals("125.00", issue.get("amount"));
        assertEquals("Office Rent", issue.get("payeeName"));
        assertEquals("Pending", issue.get("status"));
        // After five simulated seconds, the review screen is expected to have closed itself
        // following the success alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(review.isFinishing());
    }

    @Test
    public void checkAlreadyIssuedIsRefusedWithTheServersMessage() throws Exception {
        // Check 1201 is expected to exist already on the account the submit helper selects, so the
        // server rejects it; the list size staying at before shows that nothing was added.
        int before = TestBank.server().list("issues").size();
        submit("1201");
        alertSaying("Check number 001201 is already issued on this account");
        assertEquals(before, TestBank.server().list("issues").size());
    }

    /** Issues a check for jdoe in the stand-in's state today, as an earlier session would have. */
    private static void issued(String id, String checkNo, String payeeName) throws Exception {
        // Every seeded issue uses the same account, amount, date, Pending status and manual type;
        // only the id, check number and payee vary.
        Map<String, Object> issue = new LinkedHashMap<>();
        issue.put("issueInputId", id);
        issue.put("userName", "jdoe");
        issue.put("accountNo", "1001234568");
        issue.put("checkNo", checkNo);
        issue.put("amount", "40.00");
        issue.put("date", "2026-12-05T00:00:00.000");
        issue.put("payeeName", payeeName);
        issue.put("status", "Pending");
        issue.put("type", "manual");
        // createdOn is today's date in MM/dd/yyyy with the default locale. The history filter
        // keeps or drops an issue by this value, and historyFilterNarrowsTheList backdates one
        // issue to test that.
        issue.put("createdOn", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        // Appends to the live list the server answers from, so the history includes the entry the
        // next time it loads.
        TestBank.server().list("issues").add(issue);
    }

    private static RecyclerView history(PositivePayActivity screen, String checkNo) throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.viewPagerPositivePay)).setCurrentItem(3);
        // Page 3 of the view pager holds the history list. The wait covers both the adapter being
        // attached and checkNo reaching the list, since the list fills after the screen opens.
        RecyclerView history = screen.findViewById(R.id.recyclerviewIssueInputHistory);
        TestBank.waitFor(() -> history.getAdapter() != null && TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).contains(checkNo));
        return history;
    }

    /** Opens the details of an issue the history lists. */
    private static PositivePayIssueInputHistoryDetails details(PositivePayActivity screen, String checkNo) throws Exception {
        RecyclerView history = history(screen, checkNo);
        // The position of checkNo among the row texts is used as the child index, so that row must
        // be among the RecyclerView's laid-out children.
        int row = TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).indexOf(checkNo);
        // Tapping the whole row, not only its checkbox, opens the details activity that is started
        // next.
        history.getChildAt(row).findViewById(R.id.relativeLayoutEntireExceptionReviewItem).performClick();
        return TestBank.start(TestBank.next(screen));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Positive pay's file import tab with the file picked in the file chooser. */
    private static PositivePayActivity uploaded(File csv) throws Exception {
        // Built through an ActivityController rather than TestBank.start, so the test can pause
        // and resume the screen after the chooser result.
        ActivityController<PositivePayActivity> controller = Robolectric.buildActivity(PositivePayActivity.class,
                TestBank.sideMenu(AccountsOverviewTest.overview(), "Positive Pay")).setup();
        PositivePayActivity screen = controller.get();
        ((ViewPager) screen.findViewById(R.id.viewPagerPositivePay)).setCurrentItem(1);
        // The upload button launches a file chooser; its intent is answered with RESULT_OK and the
        // temporary file's Uri, as if the user had picked that file.
        screen.findViewById(R.id.textViewUploadFileImport).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        // Pausing and resuming runs the lifecycle a screen passes through when it returns from the
        // chooser, before the file name and the import button are used.
        controller.pause().resume();
        return screen;
    }

    @Test
    public void checksOfACsvFileAreReviewedAndIssued() throws Exception {
        File csv = folder.newFile("checks.csv");
        // The sample file is read from stubs/ relative to the working directory, and a row for
        // account 1009999999 is appended before the copy is written.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/positive-pay-issues.csv")));
        Files.write(csv.toPath(), (sample + "1009999999,1303,A,12/17/2026,10.00,Nobody\n").getBytes());
        PositivePayActivity screen = uploaded(csv);
        assertEquals("checks.csv", text(screen, R.id.textViewFileNameCSV));
        screen.findViewById(R.id.textViewImportFilePositivePay).performClick();
        ReviewAndSubmitActivity review = TestBank.start(TestBank.next(screen));
        RecyclerView rows = review.findViewById(R.id.recyclerViewIssueInputList);
        // Three rows are expected: the two sample rows as Pending and the appended row flagged
        // Account Not Mapped to Customer.
        assertEquals(Arrays.asList("Pending", "Pending", "Account Not Mapped to Customer"), TestBank.texts(rows, R.id.textViewTransactionTypeCSVFileItem));
        review.findViewById(R.id.textViewSubmitReviewandSubmit).performClick();
        // Only two issues are reported as submitted, so the unmapped row is left out of the
        // submission.
        alertSaying("2 issue input(s) submitted successfully");
        // Check 001301 from the sample must be stored with issue date 2026-12-15 in the server's
        // timestamp form.
        assertEquals("2026-12-15T00:00:00.000", find("issues", "checkNo", "001301").get("date"));
        // Check 001302 must also be in the history once 001301 appears there.
        assertTrue(TestBank.texts(history(screen, "001301"), R.id.textViewCheckNumberExceptionReviewItem).contains("001302"));
    }

    @Test
    public void csvRowWithoutDateAndAmountIsImportedAsVoidWithTheRowsAfterIt() throws Exception {
        File csv = folder.newFile("voids.csv");
        // The header is followed by a void row that carries only the account, the check number and
        // the indicator V, with no date, amount or payee, and then by one full row.
        Files.write(csv.toPath(), ("Account No,Check No,Transaction Indicator,Issue Date,Amount,Payee Name\n"
                + "1001234567,1311,V\n" + "1001234568,1312,A,12/18/2026,20.00,Print Shop\n").getBytes());
        PositivePayActivity screen = uploaded(csv);
        screen.findViewById(R.id.textViewImportFilePositivePay).performClick();
        ReviewAndSubmitActivity review = TestBank.start(TestBank.next(screen));
        RecyclerView rows = review.findViewById(R.id.recyclerViewIssueInputList);
        // The short row becomes Void without stopping the import: both rows reach review, and both
        // are submitted with their own statuses.
        assertEquals(Arrays.asList("Void", "Pending"), TestBank.texts(rows, R.id.textViewTransactionTypeCSVFileItem));
        review.findViewById(R.id.textViewSubmitReviewandSubmit).performClick();
        alertSaying("2 issue input(s) submitted successfully");
        assertEquals("Void", find("issues", "checkNo", "001311").get("status"));
        assertEquals("Pending", find("issues", "checkNo", "001312").get("status"));
    }

    @Test
    public void editedIssueShowsInTheHistory() throws Exception {
        issued("PP9201", "009201", "Courier");
        PositivePayIssueInputHistoryDetails details = details(positivePay(), "009201");
        // The seeded date 2026-12-05T00:00:00.000 must show in the details as 12/05/2026.
        assertEquals("12/05/2026", text(details, R.id.txtViewIssueDateHistoryDetails));
        details.findViewById(R.id.positive_pay_issue_history_edt_txt).performClick();
        PositivePayIssueHistorySaveChanges edit = TestBank.start(TestBank.next(details));
        ((EditText) edit.findViewById(R.id.pstve_pay_payee_edtxt)).setText("Courier Express");
        ((EditText) edit.findViewById(R.id.pstve_pay_amount_edtxt)).setText("55.00");
        ((Spinner) edit.findViewById(R.id.pstve_pay_txt_input_layout_trnsactn_type_spnr)).setSelection(1);
        // Saving sends the new payee and amount together with the transaction type at spinner
        // index 1.
        edit.findViewById(R.id.pstve_pay_save_chngs_lay).performClick();
        alertSaying("Check number 009201 is updated");
        // After the alert, the edit screen starts the positive pay screen again, and opening the
        // same check there must show the saved payee and amount.
        details = details(TestBank.start(TestBank.next(edit)), "009201");
        assertEquals("Courier Express", text(details, R.id.txtViewPayeeHistoryDetails));
        assertEquals("55.00", text(details, R.id.txtViewAmountHistoryDetails));
    }

    @Test
    public void issueEditedToVoidShowsVoidInTheHistory() throws Exception {
        issued("PP9211", "009211", "Plumber");
        PositivePayIssueInputHistoryDetails details = details(positivePay(), "009211");
        details.findViewById(R.id.positive_pay_issue_history_edt_txt).performClick();
        PositivePayIssueHistorySaveChanges edit = TestBank.start(TestBank.next(details));
        ((Spinner) edit.findViewById(R.id.pstve_pay_txt_input_layout_trnsactn_type_spnr)).setSelection(3);
        // Spinner index 3 is the choice that turns the issue into a void. The server entry, found
        // by its issueInputId, must read Void before the history details are checked.
        edit.findViewById(R.id.pstve_pay_save_chngs_lay).performClick();
        alertSaying("Check number 009211 is updated");
        assertEquals("Void", find("issues", "issueInputId", "PP9211").get("status"));
        details = details(TestBank.start(TestBank.next(edit)), "009211");
        assertEquals("Void", text(details, R.id.txtViewStatusHistoryDetails));
    }

    @Test
    public void historyFilterNarrowsTheList() throws Exception {
        issued("PP9301", "009301", "Stationer");
        issued("PP9302", "009302", "Caterer");
        SimpleDateFormat form = new SimpleDateFormat("MM/dd/yyyy");
        // PP9302 is backdated ten days (10 × 86,400,000 ms) while PP9301 keeps today's date.
        find("issues", "issueInputId", "PP9302").put("createdOn", form.format(new Date(System.currentTimeMillis() - 10 * 86400000L)));
        PositivePayActivity screen = positivePay();
        RecyclerView history = history(screen, "009302");
        screen.findViewById(R.id.linearLayoutFiltersHistoryPositivePay).performClick();
        Intent started = TestBank.next(screen);
        PositivePayIssueInputHistoryFilter filter = TestBank.start(started);
        ((EditText) filter.findViewById(R.id.editTextFilterFromDate_positivepayhistory)).setText(form.format(new Date(System.currentTimeMillis() - 3 * 86400000L)));
        // The from date is three days ago, so PP9301 (created today) passes and PP9302 (created
        // ten days ago) falls before it.
        filter.findViewById(R.id.btnFilterSearch_positivepay).performClick();
        // The filter's result code is handed back to the positive pay screen with no data, as
        // happens when a started activity returns, so the screen applies the filter.
        shadowOf(screen).receiveResult(started, shadowOf(filter).getResultCode(), null);
        // Waiting until 009302 is gone and then checking that 009301 remains shows that the filter
        // narrowed the list rather than emptying it.
        TestBank.waitFor(() -> !TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).contains("009302"));
        assertTrue(TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).contains("009301"));
    }

    @Test
    public void historySearchShowsTheMatchingIssues() throws Exception {
        issued("PP9101", "009101", "Window Cleaner");
        issued("PP9102", "009102", "Print Shop");
        // Both seeded issues must be listed first; the partial, lower-case payee text window clean
        // must then leave only 009101.
        searchedHistory("009101", "009102", "window clean", "009101");
    }

    /** The issue history's search screen, once it lists {@code listed} and a search for {@code query} shows only {@code match}. */
    private static SearchIssueHistoryActivity searchedHistory(String shown, String listed, String query, String match) throws Exception {
        PositivePayActivity screen = positivePay();
        // The history must list shown before search opens, which means the seeded issues have
        // loaded.
        history(screen, shown);
        screen.findViewById(R.id.btnSearchHistoryPositivePay).performClick();
        SearchIssueHistoryActivity search = TestBank.start(TestBank.next(screen));
        RecyclerView found = search.findViewById(R.id.recyclerviewSearchHistory);
        // Waits until the search list has its adapter and holds listed, and only then types the
        // query.
        TestBank.waitFor(() -> found.getAdapter() != null && TestBank.texts(found, R.id.textViewCheckNumberExceptionReviewItem).contains(listed));
        ((EditText) search.findViewById(R.id.editTextSearchIssueHistory)).setText(query);
        // The row texts must equal a one-element list of match, so any extra hit keeps the wait
        // going until it fails.
        TestBank.waitFor(() -> TestBank.texts(found, R.id.textViewCheckNumberExceptionReviewItem).equals(java.util.Collections.singletonList(match)));
        return search;
    }

    @Test
    public void issuePickedInSearchResultsIsTheOneDeleted() throws Exception {
        // issues refers to the server's live list, and before is a copy of it taken before any
        // seeding.
        List<Map<String, Object>> issues = TestBank.server().list("issues"), before = new ArrayList<>(issues);
        try {
            issued("PP9401", "009401", "Florist");
            issued("PP9402", "009402", "Bakery");
            // The search for bakery must leave 009402 as the only row, which makes child 0 that
            // issue.
            SearchIssueHistoryActivity search = searchedHistory("009402", "009402", "bakery", "009402");
            ((RecyclerView) search.findViewById(R.id.recyclerviewSearchHistory)).getChildAt(0).findViewById(R.id.checkBox).performClick();
            search.findViewById(R.id.btnDeleteSelectedSearchIssueHistory).performClick();
            alertSaying("1 issue input(s) deleted successfully");
            // Only the ticked issue is removed: PP9402 is gone while PP9401 stays.
            assertEquals(null, find("issues", "issueInputId", "PP9402"));
            assertTrue(find("issues", "issueInputId", "PP9401") != null);
        } finally {
            // Clearing and refilling the same list object returns the server to its state before
            // the test, undoing both the seeding and the deletion.
            issues.clear();
            issues.addAll(before);
        }
    }

    @Test
    public void selectedIssueIsDeletedFromTheHistory() throws Exception {
        issued("PP9001", "009001", "Gardener");
        PositivePayActivity screen = positivePay();
        RecyclerView history = history(screen, "009001");
        int row = TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).indexOf("009001");
        // Ticks the row's checkbox, since the delete button acts on the ticked rows.
        history.getChildAt(row).findViewById(R.id.checkBox).performClick();
        screen.findViewById(R.id.btnDeleteSelectedHistoryPositivePay).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        alertSaying("1 issue input(s) deleted successfully");
        assertEquals(null, find("issues", "issueInputId", "PP9001"));
        // After five simulated seconds, the history list must drop the deleted row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestBank.waitFor(() -> !TestBank.texts(history, R.id.textViewCheckNumberExceptionReviewItem).contains("009001"));
    }

    @Test
    public void exceptionIsPaidFromItsDetails() throws Exception {
        PositivePayActivity screen = positivePay();
        ((ViewPager) screen.findViewById(R.id.viewPagerPositivePay)).setCurrentItem(2);
        // Page 2 of the view pager is exception review, and exception 001190 must load there
        // before it is opened.
        RecyclerView exceptions = screen.findViewById(R.id.recyclerviewExceptionReview);
        TestBank.waitFor(() -> exceptions.getAdapter() != null && TestBank.texts(exceptions, R.id.textViewCheckNumberExceptionReviewItem).contains("001190"));
        List<String> checks = TestBank.texts(exceptions, R.id.textViewCheckNumberExceptionReviewItem);
        exceptions.getChildAt(checks.indexOf("001190")).findViewById(R.id.relativeLayoutEntireExceptionReviewItem).performClick();
        ExceptionReviewDetailsActivity details = TestBank.start(TestBank.next(screen));
        // The details must give Check not issued as this exception's reason.
        assertEquals("Check not issued", ((TextView) details.findViewById(R.id.txtViewReason_er)).getText().toString());
        details.findViewById(R.id.optionPayExceptionReviewCV).performClick();
        alertSaying("Check number 001190 will be paid");
        // Paying accepts EX5001 on the server, while EX5002 must keep a status other than
        // Accepted, so only the opened exception changes.
        assertEquals("Accepted", find("exceptions", "_id", "EX5001").get("status"));
        assertFalse(find("exceptions", "_id", "EX5002").get("status").equals("Accepted"));
    }
}
