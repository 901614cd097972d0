/*
 * Robolectric tests drive the inter-bank transfer screens against an in-process BankServer and
 * check both the UI and the server's stored state. Each test first logs in and opens the area
 * through fromSideMenu or interBank, which set the server and area fields that the state, find,
 * balance, sentOtp and back helpers depend on. A transfer moves through fill (form and Continue),
 * then transfer (confirm, wait for the OTP dialog), then enterOtp with the code read from the
 * server session. The list helpers lay out RecyclerViews by hand and flatten each row's TextViews
 * into one string, so rows can be found by contained text.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.in_payments.InterBankAddRecipient;
import com.ixbebex.arya3.screens.in_payments.InterBankTransferHistoryDetailActivity;
import com.ixbebex.arya3.screens.in_payments.InterBankTransferMainActivity;
import com.ixbebex.arya3.screens.in_payments.InterBankTransferRecipientDetailsActivity;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class InterBankTransferTest {
    /**
     * Page indexes of the area's ViewPager, passed to tab().
     */
    private static final int FUND_TRANSFER = 0, RECIPIENTS = 1, PENDING = 2, HISTORY = 3;
    /**
     * Set by fromSideMenu; state, find, balance, sentOtp and the transfer helpers all read it, so
     * they throw a NullPointerException if called before a test has logged in.
     */
    private BankServer server;
    /**
     * Kept so back() can pause and resume the same area, and so a test can drive its lifecycle to
     * destroy.
     */
    private ActivityController<InterBankTransferMainActivity> area;
    /** The frequency the fund transfer form is filled with; a recurring one is made three times. */
    private String frequency = "One Time";

    /** Logs the India customer in and opens an entry of the overview's side menu: the screen it starts. */
    private Intent fromSideMenu(String entry) throws Exception {
        // Fetched again for every test, so the server assertions read the instance this login
        // uses.
        server = TestBank.server();
        // Cleared first so the wait below waits for this login's inquiry instead of returning at
        // once on a value left by an earlier test.
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.logIn("asharma", "Indus#2024"));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        assertEquals("3", NavigationActivity.notifCount.getText().toString());
        return TestBank.sideMenu(overview, entry);
    }

    /**
     * Opens the inter-bank area from the side menu and returns the set-up activity once its
     * opening dialogs have closed.
     */
    private InterBankTransferMainActivity interBank() throws Exception {
        Intent intent = fromSideMenu("Inter Bank Transfer");
        // Fails early if the side menu entry resolves to a different screen.
        assertEquals(InterBankTransferMainActivity.class.getName(), intent.getComponent().getClassName());
        area = Robolectric.buildActivity(InterBankTransferMainActivity.class, intent).setup();
        // Waits until every dialog shown so far has closed, so the tabs have finished their first
        // server loads before the test touches them.
        TestBank.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return area.get();
    }

    /**
     * Switches the area's ViewPager to a page and runs the main looper, so page-change callbacks
     * and the new page's setup happen before the caller reads its views.
     */
    private static void tab(Activity area, int tab) {
        ((ViewPager) area.findViewById(R.id.viewPagerInterBankTransfer)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back on the area from a screen it started: its tabs reload from the server. */
    /** Back from a details screen: the fund transfer tab reloads its recipients on resume; waits for that load. */
    private void back() throws InterruptedException {
        // Pausing then resuming runs the activity's onResume again, which is what reloads the
        // lists.
        area.pause().resume();
        // Only progress dialogs are checked, so an alert still showing does not stall the wait.
        TestBank.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** The texts of a list's rows, each row's texts joined by " | ". */
    private static List<String> rows(Activity screen, int listId) {
        // Reads the rows currently on screen; an invisible list or one without an adapter gives an
        // empty list.
        RecyclerView list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return rows;
        }
        // Robolectric does no layout pass by itself, so the list is measured and laid out here to
        // make the RecyclerView create child views; with a 1080-pixel width and up to 20000 pixels
        // of height, only the rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // Child order follows layout order, so index i here matches getChildAt(i) in row().
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Flattens a view tree depth-first: a TextView gives its own text even when empty, a group
     * joins the non-empty texts of its children. For a row holding TextViews with "A", "" and "B"
     * the result is "A | B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return texts.toString();
    }

    /**
     * Returns the first laid-out row whose flattened text contains the given text, or throws
     * listing every row so the failure shows what was there.
     */
    private static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // rows() performs the layout, so the children read below exist and line up with the
        // returned strings.
        List<String> rows = rows(screen, listId);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    /**
     * Polls until some row contains the text; when TestBank.waitFor gives up with an
     * AssertionError, it is rethrown with the rows then on screen.
     */
    private static void waitForRow(Activity screen, int listId, String text) throws InterruptedException {
        try {
            TestBank.waitFor(() -> rows(screen, listId).stream().anyMatch(row -> row.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " in " + rows(screen, listId));
        }
    }

    /** Selects the spinner's item whose text contains the given text. */
    private static void select(Activity screen, int spinnerId, String text) {
        // Matches on String.valueOf of each item, so adapters that hold objects are compared by
        // their toString text; the first match wins.
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                spinner.setSelection(i);
                // Runs the main looper so the spinner's selection listener fires before the next
                // field is set.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the spinner");
    }

    /** Waits for the alert showing the server's message, then waits it out: it closes itself. */
    private static void alertCloses(String message) throws InterruptedException {
        // Polls for the latest alert whose custom message view shows exactly the given text.
        TestBank.waitFor(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            TextView text = alert == null ? null : alert.findViewById(R.id.customAlert_message_textView);
            return alert.isShowing() && text != null && message.equals(text.getText().toString());
        });
        // Advances the looper's clock by six seconds so the alert's delayed close and any
        // follow-up, such as finishing the screen, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * The server's bank map keeps each collection as a list of field maps; the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> state(String key) {
        return (List<Map<String, Object>>) server.bank.get(key);
    }

    /**
     * Linear search of a server collection; values are compared through String.valueOf, so numeric
     * fields match their text form. Returns null when nothing matches, which the delete tests
     * assert on.
     */
    private Map<String, Object> find(String key, String field, String value) {
        for (Map<String, Object> entry : state(key)) {
            if (value.equals(String.valueOf(entry.get(field)))) {
                return entry;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private String balance(String accountNo) {
        // Reads the nested availableBalance map's amount as text; an unknown account number makes
        // find return null and this line throw.
        return String.valueOf(((Map<String, Object>) find("accounts", "accountNo", accountNo).get("availableBalance")).get("amount"));
    }

    /** Fills the fund transfer form and taps Continue. */
    private void fill(Activity main, String fromAccount, String recipient, int typeId, String amount, String date) {
        // Picks the source account by its last four digits, so "3005220011" matches the spinner
        // item containing "0011".
        select(main, R.id.spinnerFromAccountInterBankTransfer, fromAccount.substring(fromAccount.length() - 4));
        select(main, R.id.spinnerToRecipientInterBankTransfer, recipient);
        main.findViewById(typeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For IMPS the form needs one more choice after the transfer type, so the rd_ifsc option
        // is clicked too.
        if (typeId == R.id.radioButtonIMPS) {
            main.findViewById(R.id.rd_ifsc).performClick();
        }
        // The frequency field decides the choice; anything other than "One Time" also sets three
        // scheduled transfers.
        select(main, R.id.spinnerfrequencyAccountTransfer, frequency);
        if (!frequency.equals("One Time")) {
            select(main, R.id.spinnerNoOfScheduled, "3");
        }
        ((EditText) main.findViewById(R.id.editTextTransferAmount)).setText(amount);
        ((EditText) main.findViewById(R.id.editTextRemarks)).setText("Rent");
        ((EditText) main.findViewById(R.id.editTextTransactionDate)).setText(date);
        // Continue runs the form's checks; on success the confirmation layout is shown, on failure
        // field errors are set and it stays hidden.
        main.findViewById(R.id.textViewContinueInterBankTransferFirst).performClick();
    }

    /** Fills the fund transfer form and confirms it; the OTP dialog the transfer then asks for. */
    private Dialog transfer(Activity main, String fromAccount, String recipient, int typeId, String amount, String date) throws Exception {
        // Fills and confirms a transfer, then returns the OTP dialog once it is showing.
        fill(main, fromAccount, recipient, typeId, amount, date);
        assertEquals(View.VISIBLE, main.findViewById(R.id.transferSubmitDetailsLinearLayout).getVisibility());
        main.findViewById(R.id.txtViewContinueInterBankTransfer).performClick();
        // The session gains "interBankOtp" once the confirmation has reached the server.
        TestBank.waitFor(() -> server.session(CommonUtil.encryptionKey).values.containsKey("interBankOtp"));
        // Waits for the latest dialog to close and the request-successful layout to appear,
        // meaning the app has handled the server's reply.
        TestBank.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                && main.findViewById(R.id.transferRequestSuccessfulLinearlayout).getVisibility() == View.VISIBLE);
        // Advances the clock six seconds so the delayed step that opens the OTP dialog can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The dialog counts as the OTP one only once it shows the first digit box.
        TestBank.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mpin_editTextOne) != null);
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private String sentOtp() {
        // Reads the code the server generated for the pending transfer from the session it keyed
        // by the app's encryption key.
        return (String) ((Map<String, Object>) server.session(CommonUtil.encryptionKey).values.get("interBankOtp")).get("otp");
    }

    /**
     * Types one character per digit box and taps Continue; a four-character code fills only the
     * first four boxes, and a code longer than six characters would run past the id array.
     */
    private static void enterOtp(Dialog dialog, String otp) {
        int[] ids = {R.id.mpin_editTextOne, R.id.mpin_editTextTwo, R.id.mpin_editTextThree,
                R.id.mpin_editTextFour, R.id.mpin_editTextFive, R.id.mpin_editTextSix};
        for (int i = 0; i < otp.length(); i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(String.valueOf(otp.charAt(i)));
        }
        dialog.findViewById(R.id.mpin_txtContinue).performClick();
    }

    /**
     * Formats today plus the given number of days as dd/MM/yyyy; Calendar.add carries past a
     * month's end into the next month.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /**
     * An unknown IFSC must set an error on its field; a known one must fill bank and branch, and
     * the saved recipient must then appear in the list.
     */
    @Test
    public void addedRecipientWithAKnownIfscIsListed() throws Exception {
        InterBankTransferMainActivity main = interBank();
        tab(main, RECIPIENTS);
        waitForRow(main, R.id.recyclerviewRecipInterBank, "Vikram Rao");
        main.findViewById(R.id.textViewAddRecipInterBank).performClick();
        InterBankAddRecipient add = TestBank.start(shadowOf(main).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.fullNameEditText)).setText("Priya Nair");
        ((EditText) add.findViewById(R.id.accountNumberEditText)).setText("20004455667");
        select(add, R.id.spinnerAccountTypeAddRecipienttInterBankTransfer, "Savings");

        TextInputLayout ifscLayout = add.findViewById(R.id.textInputLayoutIFSCAddRedipient);
        ((EditText) add.findViewById(R.id.ifscEditText)).setText("SBIN0009999");
        // The IFSC lookup reports back asynchronously, so the error is polled for before its text
        // is compared.
        TestBank.waitFor(() -> ifscLayout.getError() != null && ifscLayout.getError().length() > 0);
        assertEquals("No bank branch found for IFSC SBIN0009999", ifscLayout.getError().toString());

        ((EditText) add.findViewById(R.id.ifscEditText)).setText("SBIN0000691");
        EditText bank = add.findViewById(R.id.bankNameEditText);
        TestBank.waitFor(() -> bank.getText().toString().equals("State Bank of India"));
        assertEquals("New Delhi Main", ((EditText) add.findViewById(R.id.branchEditText)).getText().toString());
        add.findViewById(R.id.txtViewSubmit).performClick();
        alertCloses("Recipient Priya Nair added successfully");
        assertTrue(add.isFinishing());
        Map<String, Object> added = find("interBankRecipients", "recipientName", "Priya Nair");
        assertEquals("SBIN0000691", added.get("recipientIFSC"));
        // The "Savings" choice is stored on the server as the code "SB".
        assertEquals("SB", added.get("recipientAccountType"));

        // Returns to the area so its recipients list reloads and shows the new entry.
        back();
        waitForRow(main, R.id.recyclerviewRecipInterBank, "Priya Nair");
        assertTrue(texts(row(main, R.id.recyclerviewRecipInterBank, "Priya Nair")).contains("State Bank of India"));
    }

    @Test
    public void neftTransferConfirmedByOtpDebitsTheAccountAndShowsInHistory() throws Exception {
        InterBankTransferMainActivity main = interBank();
        // Waits for the recipients spinner to hold more than one item, so at least one entry
        // beyond the first has loaded before fill selects a recipient.
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        String before = balance("3005220011");
        int transactions = state("transactions").size();
        Dialog otp = transfer(main, "3005220011", "Meera Iyer", R.id.radioButtonNEFT, "1500.00", day(0));
        enterOtp(otp, sentOtp());
        TextView message = main.findViewById(R.id.txtAccTransSuccessMsg);
        TestBank.waitFor(() -> message.getText().toString().contains("Transaction Reference Number"));
        assertTrue(message.getText().toString().startsWith("Your NEFT transfer of 1500.00 to Meera Iyer was successful"));

        // Expected balance is the old one minus the amount, compared as plain strings; for example
        // a before value of "5000.00" must become "3500.00".
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("1500.00")).toPlainString(), balance("3005220011"));
        // The new transaction is taken to be the last one appended, and the count check below
        // confirms exactly one was added.
        Map<String, Object> entry = state("transactions").get(state("transactions").size() - 1);
        assertEquals(transactions + 1, state("transactions").size());
        assertEquals("3005220011", entry.get("accountNo"));
        assertEquals("1500.00", entry.get("amount"));
        assertEquals("0", entry.get("debitOrCredit"));

        tab(main, HISTORY);
        waitForRow(main, R.id.recyclerViewNEFTHistory, "Meera Iyer");
        // The (?s) flag lets the pattern cross line breaks, so everything up to and including the
        // label is dropped, leaving the reference number at the end of the message.
        String rrn = message.getText().toString().replaceAll("(?s).*Transaction Reference Number ", "");
        Map<String, Object> made = find("interBankTransfers", "rrn", rrn);
        row(main, R.id.recyclerViewNEFTHistory, "Meera Iyer").findViewById(R.id.linearLayoutNEFTHistoryItem).performClick();
        InterBankTransferHistoryDetailActivity details = TestBank.start(shadowOf(main).getNextStartedActivity());
        // The history detail screen must show the transaction id the server stored for the
        // transfer with this reference number.
        assertEquals(made.get("transactionId"), ((TextView) details.findViewById(R.id.txtTransIdNEFTHistoryDetails)).getText().toString());
        assertEquals(day(0), ((TextView) details.findViewById(R.id.txtDateNEFTHistoryDetails)).getText().toString());
        assertEquals("NEFT", ((TextView) details.findViewById(R.id.txtTransactionTypeNEFTHistoryDetails)).getText().toString());
    }

    @Test
    public void amountBelowOneIsNotTakenToTheConfirmation() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        // An amount of 0.50 is below the form's minimum, so Continue must stop at the field error.
        fill(main, "3005220011", "Meera Iyer", R.id.radioButtonNEFT, "0.50", day(0));
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertEquals("Should be transfer minimum 1.00", String.valueOf(((TextInputLayout) main.findViewById(R.id.textInputLayoutAmountAccountTransfer)).getError()));
        assertEquals(View.GONE, main.findViewById(R.id.transferSubmitDetailsLinearLayout).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transferConfirmedByAFourDigitOtpCarriesItsRemark() throws Exception {
        // Changes the server's init settings to a four-digit OTP before logging in.
        Map<String, Object> init = (Map<String, Object>) TestBank.server().bank.get("init");
        init.put("otpLength", "4");
        try {
            InterBankTransferMainActivity main = interBank();
            TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
            enterOtp(transfer(main, "3005220011", "Meera Iyer", R.id.radioButtonNEFT, "25.00", day(0)), sentOtp());
            TextView message = main.findViewById(R.id.txtAccTransSuccessMsg);
            TestBank.waitFor(() -> message.getText().toString().contains("Transaction Reference Number"));
            String rrn = message.getText().toString().replaceAll("(?s).*Transaction Reference Number ", "");
            assertEquals("Rent", find("interBankTransfers", "rrn", rrn).get("remark"));
        } finally {
            // Restored in finally so later tests get six-digit codes even if this test fails.
            init.put("otpLength", "6");
        }
    }

    @Test
    public void secondTransferFromTheSameScreenGoesThrough() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        String before = balance("3005220011");
        TextView message = main.findViewById(R.id.txtAccTransSuccessMsg);
        enterOtp(transfer(main, "3005220011", "Meera Iyer", R.id.radioButtonNEFT, "40.00", day(0)), sentOtp());
        TestBank.waitFor(() -> message.getText().toString().contains("Transaction Reference Number"));

        // Resets the form on the same screen; the second transfer must reuse it and be debited
        // too, for a total of 40.00 plus 60.00 = 100.00.
        main.findViewById(R.id.txtSendAnotherTransfer).performClick();
        enterOtp(transfer(main, "3005220011", "Meera Iyer", R.id.radioButtonNEFT, "60.00", day(0)), sentOtp());
        TestBank.waitFor(() -> message.getText().toString().startsWith("Your NEFT transfer of 60.00"));
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("100.00")).toPlainString(), balance("3005220011"));
    }

    /** The transfer the server holds until its OTP is entered, once the form is confirmed. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> confirmed(Activity main) throws InterruptedException {
        main.findViewById(R.id.txtViewContinueInterBankTransfer).performClick();
        TestBank.waitFor(() -> main.findViewById(R.id.transferRequestSuccessfulLinearlayout).getVisibility() == View.VISIBLE);
        // Returns the transfer request held in the session without entering its OTP, so the fields
        // the app sent can be inspected.
        return (Map<String, Object>) server.session(CommonUtil.encryptionKey).values.get("interBankOtp");
    }

    @Test
    public void monthlyTransferIsSentWithItsRecurrence() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        // Makes fill choose the Monthly frequency and three scheduled transfers.
        frequency = "Monthly";
        fill(main, "3005220011", "Vikram Rao", R.id.radioButtonNEFT, "30.00", day(0));
        Map<String, Object> held = confirmed(main);
        // The held request must carry the recurrence as "Recurring", frequency "m" and a count of
        // "3".
        assertEquals("Recurring", held.get("scheduledType"));
        assertEquals("m", held.get("frequency"));
        assertEquals("3", held.get("noOftransactions"));
    }

    @Test
    public void impsTransferLeftBeforeItsOtpCarriesTheChosenAccountTypes() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        fill(main, "3005220011", "Meera Iyer", R.id.radioButtonIMPS, "20.00", day(0));
        Map<String, Object> held = confirmed(main);
        // The IMPS request must carry the remitter and beneficiary account type codes.
        assertEquals("SB", held.get("remitterAccountType"));
        assertEquals("CA", held.get("beneficiaryAccountType"));
        // Leaves the transfer before its OTP and tears the area down, then advances the clock so
        // any delayed work still queued runs against the destroyed activity.
        main.onBackPressed();
        area.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void wrongOtpShowsTheServersMessageAndMovesNoMoney() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        String before = balance("3005220012");
        Dialog otp = transfer(main, "3005220012", "Vikram Rao", R.id.radioButtonNEFT, "75.00", day(0));
        // Chooses a six-digit code that differs from the one sent: zeros, or ones when the sent
        // code is all zeros.
        String wrong = sentOtp().equals("000000") ? "111111" : "000000";
        enterOtp(otp, wrong);
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Incorrect OTP. Please try again".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The rejected OTP must leave the balance unchanged.
        assertEquals(before, balance("3005220012"));
    }

    @Test
    public void futureDatedTransferIsPendingUntilDeleted() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        String before = balance("3005220012");
        // An RTGS transfer dated five days ahead must be stored as Pending with no debit yet.
        enterOtp(transfer(main, "3005220012", "Vikram Rao", R.id.radioButtonRTGS, "250000.00", day(5)), sentOtp());
        TextView message = main.findViewById(R.id.txtAccTransSuccessMsg);
        TestBank.waitFor(() -> message.getText().toString().contains("Transaction Reference Number"));
        String rrn = message.getText().toString().replaceAll("(?s).*Transaction Reference Number ", "");
        Map<String, Object> scheduled = find("interBankTransfers", "rrn", rrn);
        assertEquals("Pending", scheduled.get("status"));
        assertEquals(before, balance("3005220012"));

        tab(main, PENDING);
        // The pending list shows the amount with a thousands separator, so "250000.00" is looked
        // up as "250,000.00".
        waitForRow(main, R.id.recyclerviewPendingInterBank, "250,000.00");
        View row = row(main, R.id.recyclerviewPendingInterBank, "250,000.00");
        assertTrue(texts(row).contains(day(5)));
        row.findViewById(R.id.relativeLayoutPendingInterBankItem).performClick();
        InterBankTransferHistoryDetailActivity details = TestBank.start(shadowOf(main).getNextStartedActivity());
        assertEquals(scheduled.get("transactionId"), ((TextView) details.findViewById(R.id.txtTransIdNEFTHistoryDetails)).getText().toString());
        details.findViewById(R.id.txtDeletePendingDetails).performClick();
        // The confirmation text includes the transaction id of the deleted transfer.
        alertCloses("Pending transfer " + scheduled.get("transactionId") + " deleted successfully");
        assertNull(find("interBankTransfers", "rrn", rrn));
        assertTrue(details.isFinishing());
        // Back on the area the pending tab reloads and must no longer list the transfer.
        back();
        TestBank.waitFor(() -> !rows(main, R.id.recyclerviewPendingInterBank).stream().anyMatch(r -> r.contains("250,000.00")));
    }

    @Test
    public void deletedRecipientLeavesTheList() throws Exception {
        InterBankTransferMainActivity main = interBank();
        tab(main, RECIPIENTS);
        waitForRow(main, R.id.recyclerviewRecipInterBank, "Rahul Verma");
        row(main, R.id.recyclerviewRecipInterBank, "Rahul Verma").findViewById(R.id.relativeLayoutRecpientsItem).performClick();
        InterBankTransferRecipientDetailsActivity details = TestBank.start(shadowOf(main).getNextStartedActivity());
        // The details screen shows the recipient's IFSC as stored on the server.
        assertEquals("UTIB0000009", ((TextView) details.findViewById(R.id.textViewIFSCRecipDetails)).getText().toString());
        details.findViewById(R.id.textViewDeleteRecipDetailsInterBank).performClick();
        alertCloses("Recipient Rahul Verma deleted successfully");
        assertNull(find("interBankRecipients", "recipientName", "Rahul Verma"));
        assertTrue(details.isFinishing());
        back();
        // After the reload the deleted recipient must be gone from the list.
        TestBank.waitFor(() -> !rows(main, R.id.recyclerviewRecipInterBank).stream().anyMatch(r -> r.contains("Rahul Verma")));
    }

    @Test
    public void impsOutwardFundTransferPaysAtOnce() throws Exception {
        InterBankTransferMainActivity main = interBank();
        TestBank.waitFor(() -> ((Spinner) main.findViewById(R.id.spinnerToRecipientInterBankTransfer)).getCount() > 1);
        String before = balance("3005220012");
        enterOtp(transfer(main, "3005220012", "Meera Iyer", R.id.radioButtonIMPS, "320.50", day(0)), sentOtp());
        TextView message = main.findViewById(R.id.txtAccTransSuccessMsg);
        TestBank.waitFor(() -> message.getText().toString().contains("Transaction Reference Number"));
        assertTrue(message.getText().toString().startsWith("Your IMPS transfer of 320.50 to Meera Iyer was successful"));
        // IMPS debits at once, so the balance drops by 320.50 right after the OTP.
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("320.50")).toPlainString(), balance("3005220012"));
    }

    @Test
    public void billPaymentOpensTheBillersSite() throws Exception {
        // This entry starts a web view screen instead of the inter-bank area.
        Intent intent = fromSideMenu("Bill Payment");
        Activity bills = TestBank.start(intent);
        // Compares the web view's last loaded URL exactly, trailing space included.
        assertEquals("https://www.odishaonline.gov.in ",
                shadowOf((android.webkit.WebView) bills.findViewById(R.id.webViewBillPayment)).getLastLoadedUrl());
    }
}
