/*
 * Tests the check deposit flow against the TestBank server, whose state is kept in the map `bank`.
 * `depositScreen` reaches the deposit screen from the accounts overview with the camera permission
 * granted. `fillIn` chooses an account, returns two generated pictures through `capture` and types
 * an amount. Each test then checks both the screen and the server map. Balances and records are
 * read from that map, so the checks compare values before and after rather than fixed figures. The
 * unlimited-limit test changes the server's threshold data and puts it back in a finally block.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbebex.arya3.dto.CheckCaptureData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.depositchecks.CheckDepositSuccessfulActivity;
import com.ixbebex.arya3.screens.depositchecks.DepositCheckCaptureActivity;
import com.ixbebex.arya3.screens.depositchecks.MainDepositChecksActivity;
import com.ixbebex.arya3.serverobjects.CheckCaptureResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DepositChecksTest {

    /** The deposit screen, opened from the overview's side menu once the user's thresholds are shown. */
    private static MainDepositChecksActivity depositScreen() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        // The permission is granted before the deposit screen starts, so its capture buttons run
        // while the permission is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainDepositChecksActivity deposit = TestBank.start(TestBank.sideMenu(overview, "Deposit Checks"));
        // The per-check limit text stays empty until the thresholds arrive. Non-empty text
        // therefore means the thresholds request has finished.
        TestBank.waitFor(() -> ((TextView) deposit.findViewById(R.id.txtViewMaxCheckNum)).getText().length() > 0);
        return deposit;
    }

    /** Picks the account, captures front and back (the camera hands back its picture) and types the amount. */
    private static void fillIn(MainDepositChecksActivity deposit, String account, String typedAmount) throws Exception {
        Spinner spinner = deposit.findViewById(R.id.spinnerDepositCheckToAcc);
        int position = 0;
        // This is a linear search for the first adapter item whose text starts with the given
        // prefix, such as "CHECKING - ".
        while (!String.valueOf(spinner.getAdapter().getItem(position)).startsWith(account)) {
            position++;
        }
        spinner.setSelection(position);
        // Choosing an account shows the to-account label. The next wait lets the latest dialog
        // close before the capture buttons are pressed.
        TestBank.waitFor(() -> deposit.findViewById(R.id.textViewToAccountDepositChecks).getVisibility() == View.VISIBLE);
        TestBank.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The front is side 0 and the back is side 1, matching the IMAGE_TYPE extra that `capture`
        // asserts.
        capture(deposit, R.id.btn_frontOfCheck, 0);
        capture(deposit, R.id.btn_backOfCheck, 1);
        ((EditText) deposit.findViewById(R.id.editTextAmountDepositChecks)).setText(typedAmount);
    }

    /**
     * Clicks a capture button and checks that the started intent targets
     * DepositCheckCaptureActivity for the expected side. It then plays the camera's part: it
     * stores a 320x140 bitmap in the CheckCaptureResponse static field for that side, and only
     * after that delivers RESULT_OK to the deposit screen.
     */
    private static void capture(MainDepositChecksActivity deposit, int button, int side) throws Exception {
        deposit.findViewById(button).performClick();
        Intent camera = shadowOf(deposit).getNextStartedActivity();
        assertEquals(DepositCheckCaptureActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(side, camera.getIntExtra(CheckCaptureData.IMAGE_TYPE, -1));
        Bitmap picture = Bitmap.createBitmap(320, 140, Bitmap.Config.ARGB_8888);
        // The front and back get different fill colours, so their pictures can be told apart.
        picture.eraseColor(side == 0 ? Color.LTGRAY : Color.WHITE);
        if (side == 0) {
            CheckCaptureResponse.frontBitmap = picture;
        } else {
            CheckCaptureResponse.rareBitmap = picture;
        }
        shadowOf(deposit).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static BigDecimal balance(String accountNo) {
        // The amount is read as a BigDecimal so that sums compare by exact decimal value, with no
        // floating-point rounding.
        return new BigDecimal((String) ((Map<String, Object>) AccountsOverviewTest.account(accountNo).get("availableBalance")).get("amount"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkDepositIsProcessedAcknowledgedAndCredited() throws Exception {
        MainDepositChecksActivity deposit = depositScreen();
        assertEquals("5000", ((TextView) deposit.findViewById(R.id.txtViewMaxCheckNum)).getText().toString());
        TextView daily = deposit.findViewById(R.id.txtViewDailyDepositAmount);
        // The remaining daily amount is captured first, so the last wait can expect it to fall by
        // exactly the deposit.
        BigDecimal dailyBefore = new BigDecimal(daily.getText().toString());
        BigDecimal before = balance("1001234567");

        fillIn(deposit, "CHECKING - ", "12550");
        // The amount field treats typed digits as cents: 12550 becomes 125.50.
        assertEquals("125.50", ((EditText) deposit.findViewById(R.id.editTextAmountDepositChecks)).getText().toString());
        deposit.findViewById(R.id.txtViewDepositDepositChecks).performClick();
        Intent next = TestBank.next(deposit);
        assertEquals(CheckDepositSuccessfulActivity.class.getName(), next.getComponent().getClassName());

        // Processed deposits are appended, so the newest record is the last element.
        List<Map<String, Object>> processed = (List<Map<String, Object>>) ((Map<String, Object>) AccountsOverviewTest.server.bank.get("deposits")).get("processed");
        Map<String, Object> record = processed.get(processed.size() - 1);
        assertEquals("1001234567", record.get("accountNo"));
        // BigDecimal equality also compares scale, and add keeps the larger scale. For example,
        // 1000.00 plus 125.50 must read back as 1125.50, not 1125.5.
        assertEquals(before.add(new BigDecimal("125.50")), balance("1001234567"));
        List<Map<String, Object>> transactions = (List<Map<String, Object>>) AccountsOverviewTest.server.bank.get("transactions");
        Map<String, Object> credit = transactions.get(transactions.size() - 1);
        // The credit transaction carries the deposit's confirmation id as its reference. A
        // debitOrCredit of "1" marks it as a credit, unlike the "0" debits in the transfer tests.
        assertEquals(record.get("confirmationId"), credit.get("reference"));
        assertEquals("125.50", credit.get("amount"));
        assertEquals("1", credit.get("debitOrCredit"));

        CheckDepositSuccessfulActivity success = TestBank.start(next);
        assertEquals(record.get("confirmationId"), ((TextView) success.findViewById(R.id.textViewconfirmationID)).getText().toString());
        // Asking for the email confirmation shows an alert naming the address. Pressing its
        // positive button finishes the success screen, and the server record then holds that
        // address.
        success.findViewById(R.id.textViewEmailConfirmation).performClick();
        String emailed = "The deposit confirmation has been sent to jdoe@mail.example";
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && emailed.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBank.waitFor(success::isFinishing);
        assertEquals("jdoe@mail.example", record.get("emailedTo"));
        // The two activities were built separately, so Robolectric does not pass the result back
        // by itself. The success screen's result code is delivered to the deposit screen by hand.
        // The wait then expects the daily amount to drop by 125.50, for example from 2500.00 to
        // 2374.50.
        shadowOf(deposit).receiveResult(next, shadowOf(success).getResultCode(), null);
        TestBank.waitFor(() -> dailyBefore.subtract(new BigDecimal("125.50")).toPlainString().equals(daily.getText().toString()));
    }

    @Test
    public void checkOverThePerCheckLimitShowsTheServersMessage() throws Exception {
        MainDepositChecksActivity deposit = depositScreen();
        BigDecimal before = balance("1001234568");
        // Under the cents rule, 600000 is typed as 6000.00, which is over the 5000 per-check
        // limit.
        fillIn(deposit, "Rainy Day - ", "600000");
        deposit.findViewById(R.id.txtViewDepositDepositChecks).performClick();
        String message = "The amount exceeds your per check limit of $5000.00";
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // A rejected deposit must leave the balance unchanged and start no next screen.
        assertEquals(before, balance("1001234568"));
        assertEquals(null, shadowOf(deposit).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unlimitedPerCheckLimitStillShowsTheDailyAmount() throws Exception {
        // The first thresholds entry is the one this test changes.
        List<Map<String, Object>> thresholds = (List<Map<String, Object>>) ((Map<String, Object>) TestBank.server().bank.get("deposits")).get("thresholds");
        Map<String, Object> jdoe = thresholds.get(0);
        // `put` returns the old limit, and the finally block restores it even when an assertion
        // fails, so the change does not outlive this test.
        Object perCheck = jdoe.put("perCheckLimit", "&");
        try {
            MainDepositChecksActivity deposit = depositScreen();
            // With the replaced limit, the per-check field shows the infinity sign instead of a
            // number.
            assertEquals("\u221E", ((TextView) deposit.findViewById(R.id.txtViewMaxCheckNum)).getText().toString());
            String daily = ((TextView) deposit.findViewById(R.id.txtViewDailyDepositAmount)).getText().toString();
            // The daily amount must still be digits, a point and two decimals, such as "2500.00".
            // The actual text is used as the failure message.
            assertTrue(daily, daily.matches("[0-9]+\\.[0-9]{2}"));
        } finally {
            jdoe.put("perCheckLimit", perCheck);
        }
    }
}
