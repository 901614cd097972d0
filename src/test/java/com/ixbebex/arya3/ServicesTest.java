/*
 * Exercises the check-order, cheque-book, stop-payment and passbook screens under Robolectric
 * against the in-process test bank server. Each test drives the real widgets, then checks both
 * what the screen shows and what the server recorded. Each test reaches its screen through
 * fromSideMenu, fills fields and clicks, waits with TestBank.waitFor for the asynchronous answer,
 * and reads server records through state(). A server list's size is taken before a submission so
 * that the new record is read back at that index. indiaOverview clears the static
 * AccountsActivity.customerInquiry before logging in, so its wait can only end on this login's
 * answer.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.mpassbook.MPassBookActivity;
import com.ixbebex.arya3.screens.orderchecks.OrderChecksActivity;
import com.ixbebex.arya3.screens.stoppayments.StopPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** The screen a side-menu entry of the overview opens. */
    private static <T extends Activity> T fromSideMenu(AccountsActivity overview, String entry) throws Exception {
        // T is whatever the caller assigns the result to, so an entry that opens a different
        // screen fails with a cast error at the call site.
        T screen = TestBank.start(TestBank.sideMenu(overview, entry));
        // Runs the work the new screen queued on the main thread while starting, so its views are
        // filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Logs the India customer in: the accounts overview, once it shows the accounts. */
    private static AccountsActivity indiaOverview() throws Exception {
        TestBank.server();
        // Without this reset, a value left by an earlier test in the same JVM would end the wait
        // below at once.
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.logIn("pnair", "Kerala@2024"));
        // The overview stores the customer inquiry asynchronously, and the side-menu screens are
        // opened only after it is there.
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        return overview;
    }

    /** Selects the spinner's entry that shows the text, as the user picks it. */
    private static void select(Spinner spinner, String text) {
        // Matches on a substring of each entry's string form and takes the first hit. In the
        // cheque-book test, "2" selects the first entry whose text contains a 2, and "50" the
        // first containing 50.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                spinner.setSelection(i);
                // Idling after setSelection lets the selection listener and any load it starts run
                // before the caller continues.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An AssertionError makes a missing entry fail the test the same way a failed assertion
        // does.
        throw new AssertionError("no entry " + text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> state(String key) throws Exception {
        // Unchecked cast of one of the server's stored collections. A key the server does not hold
        // yields null, and the caller's size() or get() then fails.
        return (List<Map<String, Object>>) TestBank.server().bank.get(key);
    }

    private static String alertMessage() throws InterruptedException {
        // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly. Otherwise the
        // loading spinner shown during the request would be taken as the answer.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a dialog without a message into the text "null", so the comparison
        // fails instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void checkOrderIsPlacedAndKept() throws Exception {
        OrderChecksActivity screen = fromSideMenu(AccountsOverviewTest.overview(), "Order Checks");
        // The count before submitting is the index the new order will have, given that the server
        // appends it.
        int orders = state("checkOrders").size();
        select(screen.findViewById(R.id.spinnerForAccountsOrderChecks), "1001234567");
        ((EditText) screen.findViewById(R.id.editTxt_startingCheckNumber)).setText("5001");
        ((EditText) screen.findViewById(R.id.editTxt_numberOfBoxes)).setText("2");
        select(screen.findViewById(R.id.spinnerSelectADesignOrderChecks), "Marble Grey");
        // Continue hides the entry form and fills a review section, which the two assertions check
        // before anything is sent.
        screen.findViewById(R.id.txtViewContinueOrderChecks).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayout_mainOrderChecks).getVisibility());
        assertEquals("5001", text(screen, R.id.txtViewStartingCheckNumberResult));

        screen.findViewById(R.id.txtViewSubmitOrderChecks).performClick();
        TestBank.waitFor(() -> screen.findViewById(R.id.linearLayout_placeAnotherCheckOrder).getVisibility() == View.VISIBLE);
        // Reads the record at the pre-submission size, which is this order only if no other order
        // was added in between.
        Map<String, Object> order = state("checkOrders").get(orders);
        assertEquals("Your check order " + order.get("orderId") + " for 2 box(es) of Marble Grey checks starting at 5001 has been placed",
                text(screen, R.id.txtViewCheckRequestSubmitted));
        assertEquals("1001234567", order.get("accountNo"));
        // The test never picks a style, so "Wallet" is what the submission carries when none is
        // chosen.
        assertEquals("Wallet", order.get("style"));
    }

    @Test
    public void chequeBookOrderOfAnIndiaCustomerIsPlacedAndKept() throws Exception {
        OrderChecksActivity screen = fromSideMenu(indiaOverview(), "Order Checks");
        int orders = state("checkOrders").size();
        select(screen.findViewById(R.id.spinnerAccountOrderCheckBookIndia), "3007110101");
        select(screen.findViewById(R.id.spinnerNumOfChequeBooksOrderCheckBook), "2");
        select(screen.findViewById(R.id.spinnerNumOfChequeLeavesOrderCheckBook), "50");
        // This layout has no review step: Continue itself sends the request, so the test waits
        // directly for the success section.
        screen.findViewById(R.id.txtViewContinueOrderCheckBook).performClick();
        TestBank.waitFor(() -> screen.findViewById(R.id.linearLayoutOrderChequesSuccess).getVisibility() == View.VISIBLE);
        Map<String, Object> order = state("checkOrders").get(orders);
        // The order id exists only in the server's record, so the expected message is built from
        // it.
        assertEquals("Your request for 2 cheque book(s) of 50 leaves has been placed (" + order.get("orderId") + ")",
                text(screen, R.id.textViewConfirmationMessageSuccess));
        assertEquals("3007110101", order.get("accountNo"));
        assertEquals("50", order.get("noOfCheckLeaves"));
    }

    /** Fills the request tab for one check of the account and submits it. */
    private static void requestStop(StopPaymentActivity screen, String checkNumber, String amount) {
        select(screen.findViewById(R.id.spinnerAccountsStopPayment), "1001234567");
        ((EditText) screen.findViewById(R.id.editTextCheckNumber)).setText(checkNumber);
        ((EditText) screen.findViewById(R.id.editTextAmount)).setText(amount);
        ((EditText) screen.findViewById(R.id.editTextReasonForStopPayment)).setText("Lost in mail");
        screen.findViewById(R.id.textViewContinueStopPaymentsRequest).performClick();
        // Checking the copied check number confirms the review step was reached before Submit is
        // pressed.
        assertEquals(checkNumber, text(screen, R.id.textViewCheckNumberresult));
        // No wait here; each caller waits for the outcome it expects.
        screen.findViewById(R.id.textViewSubmit).performClick();
    }

    @Test
    public void stopPaymentIsKeptAndListed() throws Exception {
        StopPaymentActivity screen = fromSideMenu(AccountsOverviewTest.overview(), "Stop Payments");
        requestStop(screen, "1101", "45.00");
        // A successful submission starts another stop-payment screen, and that screen is run so
        // its list tab can be checked.
        StopPaymentActivity after = TestBank.start(TestBank.next(screen));
        // The last stored stop is the one just requested, since the server appends it.
        Map<String, Object> stop = state("stopPayments").get(state("stopPayments").size() - 1);
        assertEquals("1101", stop.get("checkNoFrom"));
        assertEquals("45.00", stop.get("amountFrom"));
        // The success text sits in a custom view inside the dialog, not in the dialog's message,
        // so it is looked up by id.
        TextView success = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtSuccessMsg);
        // Only the prefix is compared because the text ends with an end date that the test does
        // not fix.
        assertTrue(success.getText().toString().startsWith("Stop payment placed for check number 1101 until "));

        ((ViewPager) after.findViewById(R.id.viewPagerStopPayment)).setCurrentItem(1);
        RecyclerView list = after.findViewById(R.id.recyclerViewStopPaymentList);
        TestBank.waitFor(() -> list.getAdapter() != null);
        List<String> rows = AccountsOverviewTest.rows(list, R.id.txtViewStopPayItemCheckNo, 0);
        // 1050 is a stop that already exists on the server and 1101 is the one just added, so both
        // must be listed.
        assertTrue(rows.toString(), rows.contains("1050") && rows.contains("1101"));
    }

    @Test
    public void stopPaymentOfACheckAlreadyStoppedShowsTheServersMessage() throws Exception {
        StopPaymentActivity screen = fromSideMenu(AccountsOverviewTest.overview(), "Stop Payments");
        int stops = state("stopPayments").size();
        // Check 1050 is already stopped on the server, so the request is refused.
        requestStop(screen, "1050", "75.00");
        assertEquals("A stop payment already exists for check number 1050", alertMessage());
        // An unchanged count shows the refused request stored nothing.
        assertEquals(stops, state("stopPayments").size());
    }

    @Test
    public void passbookShowsTheTransactionsAndDownloadsThePdf() throws Exception {
        TestBank.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MPassBookActivity screen = fromSideMenu(indiaOverview(), "mPassbook");

        // Choosing the account starts the passbook load; rows are read only once the adapter has
        // at least one item.
        select(screen.findViewById(R.id.spinnerFromAccount), "3007110101");
        RecyclerView passbook = screen.findViewById(R.id.recyclerViewPassbook);
        TestBank.waitFor(() -> passbook.getAdapter() != null && passbook.getAdapter().getItemCount() > 0);
        List<String> rows = AccountsOverviewTest.rows(passbook, R.id.particulars, 0);
        assertTrue(rows.toString(), rows.contains("SALARY CREDIT INFOTECH LTD") && rows.contains("CHEQUE 000412 RENT"));

        screen.findViewById(R.id.downloadPdf).performClick();
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The DownloadManager shadow only records requests, so the test fetches the recorded URI
        // itself to check the file.
        TestBank.waitFor(() -> shadowOf(downloads).getRequestCount() > 0);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Copies n bytes per read until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                pdf.write(buffer, 0, n);
            }
        }
        // ISO-8859-1 maps every byte to exactly one character, so binary PDF bytes decode without
        // loss and the header and plain text inside can be searched.
        String content = new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Transactions of account 3007110101") && content.contains("SALARY CREDIT INFOTECH LTD"));
    }
}
