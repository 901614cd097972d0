/*
 * Robolectric tests fill in the transfer screen against the fake bank and check the result in the
 * server's balances and in the screens that list transfers. The screen is built through an
 * ActivityController, so a test can pause and resume it to make it reload its lists. The helpers
 * chain: transfer selects both accounts and calls confirm, which calls review to fill the amount,
 * frequency and date before tapping continue. The main looper is advanced by hand after each step.
 * Balances are read as BigDecimal from the live account maps before and after each transfer.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.screens.accounts.AccountTransactionsActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferAddRecipientActivity;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferTransferDetails;
import com.ixbebex.arya3.screens.accounttransfer.MainAccountTransferActivity;
import com.ixbebex.arya3.screens.accounttransfer.SearchTransfersScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {
    /**
     * Account numbers of the savings, loan and certificate of deposit accounts in the fake bank.
     * Spinner items show a nickname directly followed by one of these, as in "Rainy
     * Day1001234568".
     */
    private static final String SAVINGS = "1001234568";
    private static final String LOAN = "2001234569";
    private static final String CD = "3001234570";

    /** Logs in and opens "Transfers" from the overview's side menu, keeping the screen's controller. */
    private static ActivityController<MainAccountTransferActivity> transfers() throws Exception {
        return transfers(AccountsOverviewTest.overview());
    }

    private static ActivityController<MainAccountTransferActivity> transfers(AccountsActivity overview) throws Exception {
        ActivityController<MainAccountTransferActivity> controller =
                Robolectric.buildActivity(MainAccountTransferActivity.class, TestBank.sideMenu(overview, "Transfers")).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // Runs main-thread work that is due within the next 100 ms, such as spinner selection
        // callbacks, before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void select(Spinner spinner, String item) throws InterruptedException {
        int position = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items must match exactly, and the last matching index wins. Position 0 is rejected
            // because it is the placeholder entry, so a placeholder-only spinner fails with "not
            // offered".
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                position = i;
            }
        }
        assertTrue(item + " not offered", position > 0);
        spinner.setSelection(position);
        idle();
    }

    /** Fills the transfer form between two of the user's accounts, dated the given day, and confirms it. */
    private static void transfer(Activity screen, String from, String to, String amountDigits, LocalDate date) throws Exception {
        transfer(screen, from, R.id.myAccountsTextview, to, amountDigits, date);
    }

    /** Fills the transfer form to the user's own account or a recipient, as the tab chosen, and confirms it. */
    private static void transfer(Activity screen, String from, int tab, String to, String amountDigits, LocalDate date) throws Exception {
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), from);
        // The tab decides what the to-spinner lists, the user's own accounts or recipients. It is
        // chosen after the from account, and the looper is idled before the to account is
        // selected.
        screen.findViewById(tab).performClick();
        idle();
        select(screen.findViewById(R.id.spinnerToRecipientAccountTransfer), to);
        confirm(screen, amountDigits, date);
    }

    /** Fills the amount, a one-time frequency and the date of the transfer chosen, and confirms it. */
    private static void confirm(Activity screen, String amountDigits, LocalDate date) throws Exception {
        review(screen, amountDigits, date);
        screen.findViewById(R.id.txtViewContinueAccTransfer).performClick();
    }

    /** Fills the amount, a one-time frequency and the date of the transfer chosen, and shows it for confirming. */
    private static void review(Activity screen, String amountDigits, LocalDate date) throws Exception {
        ((EditText) screen.findViewById(R.id.editTextTransferAmount)).setText(amountDigits);
        select(screen.findViewById(R.id.spinnerfrequencyAccountTransfer), "One Time");
        screen.findViewById(R.id.editTextTransactionDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so a LocalDate in March (month value 3) is set as
        // month 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.textViewContinueAccountTransferFirst).performClick();
        // The submit details block becoming visible shows the form was accepted and the review
        // step is showing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transferSubmitDetailsLinearLayout).getVisibility());
    }

    private static BigDecimal available(String accountNo) {
        // Reads the server's current available amount with its scale kept. assertEquals on
        // BigDecimal compares scale too, so expectations subtract values written with two decimals
        // such as "250.00".
        return new BigDecimal((String) ((Map<String, Object>) AccountsOverviewTest.account(accountNo).get("availableBalance")).get("amount"));
    }

    private static AlertDialog alertSaying(String text) throws InterruptedException {
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the app's custom alert showing, if one is. */
    private static String customAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert exists, when the latest is closed, or when it is not the
        // app's custom alert layout, so callers can wait for it to appear.
        TextView message = alert == null || !alert.isShowing() ? null : alert.findViewById(R.id.customAlert_message_textView);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for the transfer's success message, which starts with the given words. */
    private static void completed(String message) throws InterruptedException {
        TestBank.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtAccTransSuccessMsg) != null);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtAccTransSuccessMsg)).getText().toString();
        // Only the start of the message is compared. completed("") therefore accepts any success
        // message once the dialog shows.
        assertTrue(shown, shown.startsWith(message));
    }

    /**
     * $250.00 leaves savings and also lowers the loan's available amount by the same sum, as the
     * two subtractions require. Done leads back to the overview. The savings transactions screen,
     * opened with the extras it reads, must then list the transfer's debit title.
     */
    @Test
    public void transferBetweenOwnAccountsMovesTheMoneyAndShowsInTheTransactions() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), loan = available(LOAN);

        transfer(screen, "Rainy Day" + SAVINGS, "Car Loan" + LOAN, "25000", LocalDate.now());
        completed("Transfer of $250.00 from Rainy Day to Car Loan completed");
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(savings.subtract(new BigDecimal("250.00")), available(SAVINGS));
        assertEquals(loan.subtract(new BigDecimal("250.00")), available(LOAN));
        done.findViewById(R.id.acnt_trnsfer_otp_done_btn).performClick();
        assertEquals(AccountsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountTransactionsActivity.class);
        intent.putExtra("accNo", SAVINGS);
        intent.putExtra("accCategory", "SAVINGS");
        intent.putExtra("accType", "SAVINGS");
        intent.putExtra("availableBalance", available(SAVINGS).toPlainString());
        intent.putExtra("productName", "Savings");
        intent.putExtra("ownerName", "John Doe");
        intent.putExtra("position", 1);
        AccountTransactionsActivity transactions = TestBank.start(intent);
        RecyclerView list = transactions.findViewById(R.id.recyclerViewTransactionHistory);
        TestBank.waitFor(() -> list.getAdapter() != null);
        assertTrue(TestBank.texts(list, R.id.txt_debitTransactionTitleDetailedView).toString(),
                TestBank.texts(list, R.id.txt_debitTransactionTitleDetailedView).contains("ONLINE TRANSFER TO CAR LOAN"));
    }

    @Test
    public void transferAfterReopeningTheFromListCreditsTheChosenAccount() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), loan = available(LOAN);
        Spinner from = screen.findViewById(R.id.spinnerFromAccountTransfer);
        select(from, "Rainy Day" + SAVINGS);
        // Tapping the spinner reopens its list with the account already chosen. The transfer that
        // follows must still credit the loan and debit savings by $12.50.
        from.performClick(); // opens the list of accounts again, the chosen one marked
        idle();

        transfer(screen, "Rainy Day" + SAVINGS, "Car Loan" + LOAN, "1250", LocalDate.now());
        completed("Transfer of $12.50 from Rainy Day to Car Loan completed");
        assertEquals(savings.subtract(new BigDecimal("12.50")), available(SAVINGS));
        assertEquals(loan.subtract(new BigDecimal("12.50")), available(LOAN));
    }

    /**
     * A $30.00 transfer out of the certificate of deposit must lower its available amount and
     * raise savings by the same sum.
     */
    @Test
    public void transferFromTheCertificateOfDepositDebitsIt() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal cd = available(CD), savings = available(SAVINGS);

        transfer(screen, "12 Month CD" + CD, "Rainy Day" + SAVINGS, "3000", LocalDate.now());
        completed("Transfer of $30.00 from 12 Month CD to Rainy Day completed");
        assertEquals(cd.subtract(new BigDecimal("30.00")), available(CD));
        assertEquals(savings.add(new BigDecimal("30.00")), available(SAVINGS));
    }

    @Test
    public void indiaTransferBetweenOwnAccountsAfterLookingAtSomeoneElse() throws Exception {
        // A new fake server and a cleared static customerInquiry give this test a fresh state for
        // the second user. Waiting for customerInquiry to be filled ensures the overview's data
        // has arrived before transfers open.
        AccountsOverviewTest.server = TestBank.server();
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.logIn("asharma", "Indus#2024"));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        MainAccountTransferActivity screen = transfers(overview).get();
        // Opening the someone-else tab and then a new transfer screen checks that the earlier
        // choice does not carry over into a transfer between own accounts.
        screen.findViewById(R.id.someoneelseTextview).performClick();
        screen.finish();
        screen = transfers(overview).get();
        BigDecimal savings = available("3005220011"), current = available("3005220012");
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), "Salary Savings3005220011");
        // A loan without a nickname is listed as "LN" followed by its number. Choosing it shows
        // its outstanding balance in rupees with thousands grouping. The transfer below then
        // chooses both accounts again.
        select(screen.findViewById(R.id.spinnerToRecipientAccountTransfer), "LN3005220013"); // a loan without a nickname
        assertEquals("Outstanding Balance : \u20b92,450,000.00", ((TextView) screen.findViewById(R.id.textViewSpinner_loan_balance_amount)).getText().toString());

        transfer(screen, "Salary Savings3005220011", "Business Current3005220012", "1000", LocalDate.now());
        completed("");
        assertEquals(savings.subtract(new BigDecimal("10.00")), available("3005220011"));
        assertEquals(current.add(new BigDecimal("10.00")), available("3005220012"));
    }

    @Test
    public void accountsToPayToAreListedOnceTheAccountToPayFromIsChosen() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), loan = available(LOAN);
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), "Rainy Day" + SAVINGS);
        Spinner to = screen.findViewById(R.id.spinnerToRecipientAccountTransfer);
        // The account paid from is left out of the to list, as is the CD, leaving the placeholder
        // and two accounts.
        assertEquals(3, to.getCount()); // "Select Account", Everyday Checking and Car Loan: not the account paid from, nor the CD
        select(to, "Car Loan" + LOAN);

        // The to account is already chosen here, so confirm is called directly instead of
        // transfer, which would pick a tab and select again.
        confirm(screen, "1500", LocalDate.now());
        completed("");
        assertEquals(savings.subtract(new BigDecimal("15.00")), available(SAVINGS));
        assertEquals(loan.subtract(new BigDecimal("15.00")), available(LOAN));
    }

    @Test
    public void backOnTheConfirmScreenReturnsToTheForm() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), "Rainy Day" + SAVINGS);
        select(screen.findViewById(R.id.spinnerToRecipientAccountTransfer), "Car Loan" + LOAN);
        review(screen, "1000", LocalDate.now());

        // Back on the review step must show the form again and hide the submit details rather than
        // leave the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transferDetailsLinearLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.transferSubmitDetailsLinearLayout).getVisibility());
    }

    @Test
    public void transferToARecipientMovesTheMoneyToTheirAccount() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), theirs = available("5005110001");

        // The recipient tab lists payees by name, so the to item is "Ann Cooper" with no account
        // number. Her account at the fake bank must gain the $40.00.
        transfer(screen, "Rainy Day" + SAVINGS, R.id.someoneelseTextview, "Ann Cooper", "4000", LocalDate.now());
        completed("Transfer of $40.00 from Rainy Day to Ann Cooper completed");
        assertEquals(savings.subtract(new BigDecimal("40.00")), available(SAVINGS));
        assertEquals(theirs.add(new BigDecimal("40.00")), available("5005110001"));
    }

    @Test
    public void transferToARecipientChosenInTheRecipientsList() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), theirs = available("5005110001");
        ((ViewPager) screen.findViewById(R.id.account_transfer_viewPager)).setCurrentItem(2);
        RecyclerView list = screen.findViewById(R.id.recyclerviewAccountRecipients);
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewNameAccountRecipientsItem).contains("Ann Cooper"));
        list.getChildAt(TestBank.texts(list, R.id.textViewNameAccountRecipientsItem).indexOf("Ann Cooper"))
                .findViewById(R.id.relativeLayoutAccountRecipientsItem).performClick();
        Spinner to = screen.findViewById(R.id.spinnerToRecipientAccountTransfer);
        TestBank.waitFor(() -> "Ann Cooper".equals(String.valueOf(to.getSelectedItem())));

        // Choosing the from account after the recipient must not reset the recipient already
        // selected.
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), "Rainy Day" + SAVINGS);
        assertEquals("Ann Cooper", to.getSelectedItem());
        confirm(screen, "2500", LocalDate.now());
        completed("");
        assertEquals(savings.subtract(new BigDecimal("25.00")), available(SAVINGS));
        assertEquals(theirs.add(new BigDecimal("25.00")), available("5005110001"));
    }

    @Test
    public void addedRecipientIsListed() throws Exception {
        ActivityController<MainAccountTransferActivity> controller = transfers();
        MainAccountTransferActivity screen = controller.get();
        ((ViewPager) screen.findViewById(R.id.account_transfer_viewPager)).setCurrentItem(2);
        RecyclerView list = screen.findViewById(R.id.recyclerviewAccountRecipients);
        TestBank.waitFor(() -> list.getAdapter() != null);
        assertFalse(TestBank.texts(list, R.id.textViewNameAccountRecipientsItem).contains("Grace Hopper"));

        screen.findViewById(R.id.textViewAddAccountRecipient).performClick();
        AccountTransferAddRecipientActivity add = TestBank.start(shadowOf(screen).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.fullNameEditText)).setText("Grace Hopper");
        ((EditText) add.findViewById(R.id.accountNumberEditText)).setText("8004417733");
        ((EditText) add.findViewById(R.id.accountNumberConfirmEditText)).setText("8004417733");
        add.findViewById(R.id.textViewContinueAddRecipient).performClick();
        TestBank.waitFor(() -> "Recipient Grace Hopper added successfully".equals(customAlert()));
        // The add screen is expected to finish on its own a while after its success alert.
        // Advancing the looper by 4 s lets that delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(add.isFinishing());

        // Pausing and resuming the transfer screen makes it fetch the recipients again, which is
        // how the new name gets into the list.
        controller.pause().resume();
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewNameAccountRecipientsItem).contains("Grace Hopper"));
    }

    @Test
    public void futureTransferIsScheduledFoundAndDeleted() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        LocalDate date = LocalDate.now().plusDays(10);
        String day = date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        BigDecimal savings = available(SAVINGS);
        select(screen.findViewById(R.id.spinnerFromAccountTransfer), "Rainy Day" + SAVINGS);
        screen.findViewById(R.id.myAccountsTextview).performClick();
        idle();
        select(screen.findViewById(R.id.spinnerToRecipientAccountTransfer), "Everyday Checking1001234567");
        ((EditText) screen.findViewById(R.id.editTextRemarks)).setText("Rent share");
        confirm(screen, "17345", date);
        completed("Transfer of $173.45 from Rainy Day to Everyday Checking scheduled for " + day);
        assertEquals(savings, available(SAVINGS));
        ShadowDialog.getLatestDialog().findViewById(R.id.acnt_trnsfer_otp_done_btn).performClick();
        AccountsActivity overview = TestBank.start(shadowOf(screen).getNextStartedActivity());

        ActivityController<MainAccountTransferActivity> controller = transfers(overview);
        screen = controller.get();
        ((ViewPager) screen.findViewById(R.id.account_transfer_viewPager)).setCurrentItem(1);
        RecyclerView list = screen.findViewById(R.id.recyclerviewScheduledTransfers);
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewTransDateScheduledItem).contains(day));

        screen.findViewById(R.id.btnSearchTransfersSchedule).performClick();
        SearchTransfersScheduleActivity search = TestBank.start(shadowOf(screen).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.editTextSearchTransferSchedule)).setText("173.45");
        RecyclerView found = search.findViewById(R.id.recyclerviewSearchScheduledTransfers);
        // Searching "173.45" must narrow the results to exactly this one transfer, identified by
        // its date.
        TestBank.waitFor(() -> TestBank.texts(found, R.id.textViewTransDateScheduledItem).equals(java.util.Collections.singletonList(day)));

        found.getChildAt(0).findViewById(R.id.linearLayoutScheduledTransferItem).performClick();
        AccountTransferTransferDetails details = TestBank.start(shadowOf(search).getNextStartedActivity());
        assertEquals("To Account", ((TextView) details.findViewById(R.id.to_textView)).getText().toString());
        assertEquals("Rent share", ((TextView) details.findViewById(R.id.txtViewRemarksResultTransferDetailsScheduled)).getText().toString());
        details.findViewById(R.id.btnDeleteScheduledTransfer).performClick();
        // Deleting asks for confirmation first. The positive button sends the delete, and the
        // custom alert then reports it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBank.waitFor(() -> customAlert() != null);
        assertEquals("Scheduled transfer of $173.45 on " + day + " deleted successfully", customAlert());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(details.isFinishing());

        search.finish();
        controller.pause().resume();
        // After the details screen finishes and the list reloads, the deleted date must be gone.
        // The list must not be empty, so a failed reload cannot pass for a deletion.
        TestBank.waitFor(() -> !TestBank.texts(list, R.id.textViewTransDateScheduledItem).contains(day)
                && !TestBank.texts(list, R.id.textViewTransDateScheduledItem).isEmpty());
    }

    @Test
    public void amountAboveTheAvailableBalanceShowsTheServersMessage() throws Exception {
        MainAccountTransferActivity screen = transfers().get();
        BigDecimal savings = available(SAVINGS), loan = available(LOAN);
        // Asks for $1000 more than savings holds, as cents digits. With 1520.75 available, 2520.75
        // moves two places right to "252075", which the form reads as $2520.75.
        String digits = savings.add(new BigDecimal("1000")).movePointRight(2).toBigInteger().toString();

        transfer(screen, "Rainy Day" + SAVINGS, "Car Loan" + LOAN, digits, LocalDate.now());
        // The server's refusal quotes the available balance with two decimals, for example
        // "($1520.75)". Both balances must stay unchanged.
        alertSaying("Insufficient funds: the amount is more than the available balance of Rainy Day ($" + savings.setScale(2) + ")");
        assertEquals(savings, available(SAVINGS));
        assertEquals(loan, available(LOAN));
    }
}
