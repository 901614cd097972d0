/*
 * Robolectric tests of the login screen, driven through the TestBank helpers. Two tests log in
 * with valid credentials and check which screen the returned intent targets: AccountsActivity for
 * one customer and CUAccountOverView for the credit union member, whose lists and sort spinner are
 * then checked. The third test types a wrong password and expects the server's alert and no
 * navigation. Results are read from static fields such as LoginActivity.loginResponse, so their
 * values are shared across tests in one run.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.screens.enums.CUSortByType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginLeadsToTheAccountsOverview() throws Exception {
        Intent next = TestBank.logIn("jdoe", "Arya@2024");
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("John Doe", LoginActivity.loginResponse.getResponseData().getCustomerName());
    }

    @Test
    public void creditUnionMemberReachesItsOwnOverview() throws Exception {
        Intent next = TestBank.logIn("acooper", "Share@2024");
        assertEquals(CUAccountOverView.class.getName(), next.getComponent().getClassName());
        CUAccountOverView overview = TestBank.start(next);
        // The overview fills static account lists asynchronously; waiting until each list holds
        // exactly one entry makes sure both lists are loaded before their rows are read.
        TestBank.waitFor(() -> CUAccountOverView.investmentAccounts.size() == 1 && CUAccountOverView.loanAccounts.size() == 1);
        RecyclerView shares = overview.findViewById(R.id.recyclerViewInvestmentsCU), loans = overview.findViewById(R.id.recyclerViewLoansCU);
        assertEquals(Arrays.asList("Regular Share", "Recreational Loan"), Arrays.asList(TestBank.texts(shares, R.id.textViewInvestmentTitle).get(0),
                TestBank.texts(loans, R.id.textViewInvestmentTitle).get(0)));

        ((Spinner) overview.findViewById(R.id.spinnerSortByCU)).setSelection(1);
        // Spinner selection is delivered through the main looper, so the looper is idled to let
        // the re-sort run before the amounts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("8.75", "112.40"), Arrays.asList(TestBank.texts(shares, R.id.textViewInvestmentAmount).get(0),
                TestBank.texts(loans, R.id.textViewInvestmentAmount).get(0)));
        // sortByType is static and outlives this test, so it is set back to BALANCE to keep the
        // order picked here out of later tests.
        CommonUtil.sortByType = CUSortByType.BALANCE;
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = TestBank.loginScreen();
        ((EditText) login.findViewById(R.id.editTextUserID)).setText("jdoe");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("wrong-password");
        ShadowAlertDialog.reset();
        login.findViewById(R.id.txtLogin).performClick();
        // ProgressDialog extends AlertDialog, so while the request runs the latest alert can be
        // the progress spinner; the wait holds until a dialog of another kind appears.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid User ID or Password", shadowOf(alert).getMessage().toString());
        // Null means no activity was started, so the failed login stayed on its screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
