/*
 * Robolectric tests that drive the checking account's transactions screen end to end. Each test
 * logs in through TestBank and starts AccountTransactionsActivity with the extras the overview's
 * account tile passes. It waits for the list to load, then follows clicks into search, filters,
 * details, check images, the view chooser and statements, starting each intent the previous screen
 * queued. The helpers measure and lay out RecyclerViews by hand so their rows exist as children to
 * read. Two tests change the server's data map held in TestBank.server().bank and put the value
 * back in a finally block, so later tests see it unchanged.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountTransactionsActivity;
import com.ixbebex.arya3.screens.accounts.FiltersActivity;
import com.ixbebex.arya3.screens.accounts.SearchTransactionsActivity;
import com.ixbebex.arya3.screens.accounts.TransactionDetailsActivity;
import com.ixbebex.arya3.screens.accounts.TransactionDetailsViewImagesCheck;
import com.ixbebex.arya3.screens.accounts.TransactionModelViewActivity;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
    /**
     * Used as the accNo extra and asserted both on the screen's account number and in the
     * downloaded statement's text.
     */
    private static final String CHECKING = "1001234567";

    /** Logs in (storage access granted), then opens the checking account's transactions as the overview's account tile does. */
    private static AccountTransactionsActivity checking() throws Exception {
        // TestBank.start launches the activity from the intent, and listed blocks until the first
        // load has answered, so callers can read rows at once.
        return listed(TestBank.start(checkingIntent()));
    }

    /** Logs in (storage access granted); the intent the overview's checking account tile starts. */
    private static Intent checkingIntent() throws Exception {
        // Login happens before the intent is built, so any server data a test changes before
        // calling this is what the login fetches.
        TestBank.logIn("jdoe", "Arya@2024");
        // Granting both storage permissions on the application's shadow means any permission check
        // the started screens make already finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountTransactionsActivity.class);
        // putExtra with an existing key replaces its value, which lets the loan test reuse this
        // intent for another account.
        intent.putExtra("accNo", CHECKING);
        intent.putExtra("accCategory", "CHECKING");
        intent.putExtra("accType", "CHECKING");
        intent.putExtra("availableBalance", "2540.75");
        intent.putExtra("productName", "Checking");
        intent.putExtra("ownerName", "John Doe");
        intent.putExtra("position", 1);
        return intent;
    }

    /** Waits until the transactions screen shows the stand-in's answer. */
    private static AccountTransactionsActivity listed(AccountTransactionsActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerViewTransactionHistory);
        TextView none = screen.findViewById(R.id.txtNoTransactionsFound);
        // The wait ends either when rows arrive (an adapter is set) or when the no-transactions
        // text shows. Waiting for the adapter alone would never end when a filter matches nothing.
        TestBank.waitFor(() -> list.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The titles of the transaction rows a list shows. */
    private static List<String> titles(RecyclerView list) {
        // Robolectric gives a RecyclerView no layout pass of its own. measure(0, 0) passes an
        // UNSPECIFIED spec, and a 1000 by 10000 pixel layout makes room for the rows to be bound
        // as children; rows past that height would not be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_debitTransactionTitleDetailedView);
            TextView credit = list.getChildAt(i).findViewById(R.id.txt_creditTransactionTitleDetailedView);
            // The debit title is checked first and the credit title is the fallback. A child with
            // both titles empty adds nothing, so an index in the result need not match a child
            // index.
            if (title != null && title.getText().length() > 0) {
                titles.add(title.getText().toString());
            } else if (credit != null && credit.getText().length() > 0) {
                titles.add(credit.getText().toString());
            }
        }
        return titles;
    }

    /** The row of a list whose title is the text. */
    private static View row(RecyclerView list, String title) {
        // Same manual layout as titles(), so the children exist before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView debit = list.getChildAt(i).findViewById(R.id.txt_debitTransactionTitleDetailedView);
            // Only the debit title is compared, so a row that shows its title on the credit side
            // is never found here.
            if (debit != null && debit.getText().toString().equals(title)) {
                // Returns the whole-item layout, since that view carries the row's click handler
                // that opens the details.
                return list.getChildAt(i).findViewById(R.id.linearLayoutEntireItem);
            }
        }
        // Failing with the missing title names the row in the test report instead of causing a
        // null dereference later.
        throw new AssertionError("no row " + title);
    }

    private static String daysAgo(int days) {
        // Uses the device clock and the screen's month/day/four-digit-year pattern, so expected
        // dates stay relative to the day the test runs.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** From the transactions screen, through the filters screen with the given values, to the filtered list. */
    private static AccountTransactionsActivity filter(String fromDate, String toDate, String fromAmount, String toAmount) throws Exception {
        AccountTransactionsActivity screen = checking();
        screen.findViewById(R.id.btnFiltersActivityFragment).performClick();
        // TestBank.next(screen) yields the intent the filters button queued, and start launches
        // FiltersActivity from it.
        FiltersActivity filters = TestBank.start(TestBank.next(screen));
        // A null fromDate skips both date fields, so toDate is ignored then and only the amount
        // range is sent.
        if (fromDate != null) {
            ((EditText) filters.findViewById(R.id.editTextFilterFromDate)).setText(fromDate);
            ((EditText) filters.findViewById(R.id.editTextFilterToDate)).setText(toDate);
        }
        ((EditText) filters.findViewById(R.id.editTextFilterFromAmount)).setText(fromAmount);
        ((EditText) filters.findViewById(R.id.editTextFilterToAmount)).setText(toAmount);
        filters.findViewById(R.id.btnFilterSearch).performClick();
        // The search button queues a new transactions screen, and listed waits for it whether it
        // shows rows or the no-match text.
        return listed(TestBank.start(TestBank.next(filters)));
    }

    @Test
    public void transactionsAreListedFromTheServer() throws Exception {
        AccountTransactionsActivity screen = checking();
        RecyclerView list = screen.findViewById(R.id.recyclerViewTransactionHistory);
        // The five titles must appear in this order, which is the order the server returns for the
        // default listing.
        assertEquals(Arrays.asList("PAYROLL DEPOSIT ACME CORP", "CHECK 1043", "GROCERY MART #221", "CITY WATER UTILITY",
                "ONLINE TRANSFER FROM SAVINGS"), titles(list));
        TextView firstDate = list.getChildAt(0).findViewById(R.id.txtViewDateOfTransHistory);
        // The first row's date must be two days before today, in the pattern daysAgo uses.
        assertEquals(daysAgo(2), firstDate.getText().toString());
        TextView balance = list.getChildAt(1).findViewById(R.id.txt_creditTransactionBalanceDetailedView);
        // The exact text, including the three spaces after the label and the thousands comma, is
        // asserted.
        assertEquals("Balance   2,600.75", balance.getText().toString());
        assertEquals(CHECKING, ((TextView) screen.findViewById(R.id.txtViewAccNumber)).getText().toString());
    }

    @Test
    public void searchNarrowsTheTransactions() throws Exception {
        AccountTransactionsActivity screen = checking();
        screen.findViewById(R.id.btnSearchTransactionsActivityFragment).performClick();
        SearchTransactionsActivity search = TestBank.start(TestBank.next(screen));
        RecyclerView found = search.findViewById(R.id.recyclerViewTransactionHistorySearchTransactions);
        ((EditText) search.findViewById(R.id.editTextSearchTransactionsActivity)).setText("grocery");
        TestBank.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("GROCERY MART #221"), titles(found));

        ((EditText) search.findViewById(R.id.editTextSearchTransactionsActivity)).setText("1850");
        TestBank.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getVisibility() == View.VISIBLE);
        // Called only for its layout pass, so that getChildAt(0) returns a bound row.
        titles(found);
        View payroll = found.getChildAt(0);
        // The payroll row is a credit: only its credit title is shown and the debit title is
        // hidden.
        assertTrue(payroll.findViewById(R.id.txt_creditTransactionTitleDetailedView).isShown());
        assertFalse(payroll.findViewById(R.id.txt_debitTransactionTitleDetailedView).isShown());

        ((EditText) search.findViewById(R.id.editTextSearchTransactionsActivity)).setText("no such payee");
        // A query with no match empties the adapter and shows the fixed no-match text.
        TestBank.waitFor(() -> found.getAdapter().getItemCount() == 0);
        assertEquals("No matches found", ((TextView) search.findViewById(R.id.textViewNoTransactionsFoundSearchTransactionsActivity)).getText().toString());
    }

    @Test
    public void filterByDateRangeAndAmountNarrowsTheTransactions() throws Exception {
        // A 90-to-3-days-ago window with amounts from 100.00 to 1000.00 lists three rows, one of
        // which the default listing lacks, so the filter result comes from a new query rather than
        // from trimming the shown list.
        AccountTransactionsActivity screen = filter(daysAgo(90), daysAgo(3), "100.00", "1000.00");
        assertEquals(Arrays.asList("CHECK 1043", "ONLINE TRANSFER FROM SAVINGS", "RENT PAYMENT OAK APARTMENTS"),
                titles(screen.findViewById(R.id.recyclerViewTransactionHistory)));
        // Once a filter is active, the remove-filters link must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtRemoveFilters).getVisibility());
    }

    @Test
    public void filterMatchingNothingShowsTheServersMessage() throws Exception {
        // Null dates leave only the amount range, and no transaction falls between 5000.00 and
        // 6000.00.
        AccountTransactionsActivity screen = filter(null, null, "5000.00", "6000.00");
        TextView none = screen.findViewById(R.id.txtNoTransactionsFound);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The screen shows the server's message text as it arrives.
        assertEquals("No transactions found for the selected criteria", none.getText().toString());
    }

    @Test
    public void amountsTheWrongWayRoundAreRefusedByTheFilters() throws Exception {
        AccountTransactionsActivity screen = checking();
        screen.findViewById(R.id.btnFiltersActivityFragment).performClick();
        FiltersActivity filters = TestBank.start(TestBank.next(screen));
        ((EditText) filters.findViewById(R.id.editTextFilterFromAmount)).setText("500");
        ((EditText) filters.findViewById(R.id.editTextFilterToAmount)).setText("100");
        // From 500 above to 100 must be refused on the filters screen itself.
        filters.findViewById(R.id.btnFilterSearch).performClick();
        assertEquals("From amount should not be greater than To amount", ShadowToast.getTextOfLatestToast());
        // A null next-started activity proves the search did not proceed to a transactions screen.
        assertNull(shadowOf(filters).getNextStartedActivity());
    }

    @Test
    public void transactionDetailsShowTheCheckImages() throws Exception {
        AccountTransactionsActivity screen = checking();
        // row() finds the check by its debit title, and clicking it queues
        // TransactionDetailsActivity.
        row(screen.findViewById(R.id.recyclerViewTransactionHistory), "CHECK 1043").performClick();
        TransactionDetailsActivity details = TestBank.start(TestBank.next(screen));
        assertEquals("CHECK 1043", ((TextView) details.findViewById(R.id.txtViewTransTitle)).getText().toString());
        assertEquals("120.00", ((TextView) details.findViewById(R.id.txtViewtransAmount)).getText().toString());
        assertEquals(daysAgo(5), ((TextView) details.findViewById(R.id.txtViewDateOfTrans)).getText().toString());
        // The view-images link is visible for this check transaction.
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearLayoutViewImages).getVisibility());

        details.findViewById(R.id.textViewViewImages).performClick();
        TransactionDetailsViewImagesCheck images = TestBank.start(TestBank.next(details));
        ViewPager pager = images.findViewById(R.id.viewPagerViewImagesCheck);
        // Waits for both an adapter and a first page view, because the check images load after the
        // screen starts.
        TestBank.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The pager holds exactly two pages.
        assertEquals(2, pager.getAdapter().getCount());
        View front = pager.getChildAt(0);
        ImageView picture = front.findViewById(R.id.imageViewTransactionDetailsCheckPreview);
        // A bitmap exactly 16 pixels wide shows that the image the server sent was decoded and set
        // on the ImageView.
        assertEquals(16, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // The caption joins the check number, the date five days ago and the amount.
        assertEquals("Check 1043 paid " + daysAgo(5) + " for 120.00",
                ((TextView) front.findViewById(R.id.textViewfrontOfCheckTransactionDetailsCheckPreview)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loanTransactionInDebitAndCreditModeShowsItsAmountOnItsSide() throws Exception {
        // Walks the nested maps from loginProfile through the four keys below, so tableType ends
        // as the innermost map, the one holding the per-account-type table setting.
        Map<String, Object> tableType = (Map<String, Object>) TestBank.server().bank.get("loginProfile");
        for (String key : new String[] {"systemConfiguration", "pagewiseConfig", "accountActivitiesDetails", "tableType"}) {
            tableType = (Map<String, Object>) tableType.get(key);
        }
        try {
            // Set before checkingIntent() logs in, so the login profile already carries type2 for
            // loans.
            tableType.put("loan", "type2");
            // The checking intent is reused with the account number and both categories replaced
            // by an installment loan.
            AccountTransactionsActivity screen = listed(TestBank.start(checkingIntent().putExtra("accNo", "2001234569")
                    .putExtra("accCategory", "INSTALLMENT_LOAN").putExtra("accType", "INSTALLMENT_LOAN")));
            row(screen.findViewById(R.id.recyclerViewTransactionHistory), "LATE CHARGE").performClick();
            TransactionDetailsActivity details = TestBank.start(TestBank.next(screen));
            // With loans in type2 mode, the principal label reads Debit and holds the late
            // charge's 25.00, while the interest amount stays empty.
            assertEquals("Debit", ((TextView) details.findViewById(R.id.txtLoanPrincipalLabel)).getText().toString());
            assertEquals("25.00", ((TextView) details.findViewById(R.id.txtLoanPrincipalAmount)).getText().toString());
            assertEquals("", ((TextView) details.findViewById(R.id.txtLoanInterestAmount)).getText().toString());
        } finally {
            // Puts type1 back even if an assertion failed, so other tests get the loan layout they
            // expect.
            tableType.put("loan", "type1");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chosenTransactionViewIsKeptByTheServer() throws Exception {
        AccountTransactionsActivity screen = checking();
        // Reads the first user's profile in the server data; its old transactionViewType is saved
        // so the finally block can restore it.
        Map<String, Object> profile = (Map<String, Object>) ((List<Map<String, Object>>) TestBank.server().bank.get("users")).get(0).get("profile");
        Object before = profile.get("transactionViewType");
        try {
            screen.findViewById(R.id.infoTransactionLayout).performClick();
            TransactionModelViewActivity views = TestBank.start(TestBank.next(screen));
            ArrayList<View> standard = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects views whose text contains "Standard", ignoring case;
            // the first one found is clicked.
            views.getWindow().getDecorView().findViewsWithText(standard, "Standard", View.FIND_VIEWS_WITH_TEXT);
            standard.get(0).performClick();
            // Choosing a view finishes the chooser, and the test waits for that before reading the
            // results.
            TestBank.waitFor(views::isFinishing);
            assertEquals("Standard", profile.get("transactionViewType"));
            // Both the server profile and the static CommonUtil.transactionType must now say
            // Standard.
            assertEquals(TransactionType.Standard, CommonUtil.transactionType);
        } finally {
            profile.put("transactionViewType", before);
        }
    }

    @Test
    public void transactionsSurviveARecreationAndATabSwitch() throws Exception {
        ActivityController<AccountTransactionsActivity> controller =
                Robolectric.buildActivity(AccountTransactionsActivity.class, checkingIntent()).setup();
        listed(controller.get());
        // recreate() destroys and rebuilds the activity, so controller.get() returns a new
        // instance, and listed waits for its own load.
        controller.recreate();
        AccountTransactionsActivity screen = listed(controller.get());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Page 1 is the statements tab; switching to it loads its list.
        pager.setCurrentItem(1);
        RecyclerView statements = screen.findViewById(R.id.downloadStatementsRecyclerView);
        TestBank.waitFor(() -> statements.getAdapter() != null);
        pager.setCurrentItem(0);
        // Waits until the latest dialog has closed after the switch back to page 0, so the rows
        // are read only after that loading has ended.
        TestBank.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the recreation and the tab switch, the same five titles appear in the same order.
        assertEquals(Arrays.asList("PAYROLL DEPOSIT ACME CORP", "CHECK 1043", "GROCERY MART #221", "CITY WATER UTILITY",
                "ONLINE TRANSFER FROM SAVINGS"), titles(screen.findViewById(R.id.recyclerViewTransactionHistory)));
    }

    @Test
    public void statementsAreListedAndOneIsDownloaded() throws Exception {
        AccountTransactionsActivity screen = checking();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView statements = screen.findViewById(R.id.downloadStatementsRecyclerView);
        TestBank.waitFor(() -> statements.getAdapter() != null);
        // Same manual measure and layout as titles(), so the statement rows are bound.
        statements.measure(0, 0);
        statements.layout(0, 0, 1000, 10000);
        List<String> months = new ArrayList<>();
        View lastMonth = null;
        for (int i = 0; i < statements.getChildCount(); i++) {
            TextView month = statements.getChildAt(i).findViewById(R.id.txtStatementMonth);
            if (month != null && month.getText().length() > 0) {
                months.add(month.getText().toString());
                // Keeps the download link of the first month row, which is the most recent month,
                // since the expected list starts one month back.
                if (lastMonth == null) {
                    lastMonth = statements.getChildAt(i).findViewById(R.id.txt_downloadStatement);
                }
            }
        }
        List<String> expected = new ArrayList<>();
        // The expected months are the last three months, newest first, as full English names: with
        // the current month April they are March, February, January.
        for (int m = 1; m <= 3; m++) {
            expected.add(LocalDate.now().minusMonths(m).getMonth().getDisplayName(TextStyle.FULL, Locale.US));
        }
        assertEquals(expected, months);

        lastMonth.performClick();
        // The download click queues an ACTION_VIEW intent typed application/pdf whose data is the
        // statement's URL.
        Intent open = TestBank.next(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The PDF is fetched over HTTP from that URL, and only a 200 response is accepted.
        HttpURLConnection connection = (HttpURLConnection) new URL(open.getData().toString()).openConnection();
        assertEquals(200, connection.getResponseCode());
        String pdf;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // ISO_8859_1 turns each byte into exactly one char, so the binary PDF bytes decode
            // without loss and its text can be searched.
            pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        }
        LocalDate month = LocalDate.now().minusMonths(1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("Statement of account " + CHECKING));
        // The period must start on the first day of the previous month, in
        // month/day/four-digit-year form.
        assertTrue(pdf.contains("Period " + month.withDayOfMonth(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
    }
}
