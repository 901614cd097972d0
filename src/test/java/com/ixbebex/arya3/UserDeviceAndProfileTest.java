/*
 * Robolectric tests of the login methods and profile settings: M-PIN setup, login and
 * deregistration, a rejected M-PIN, fingerprint login, quick links, profile details, password
 * change and security answer change. The helpers read user records straight from the model of the
 * server TestBank provides, so the tests assert both what the screens show and what the server
 * stored. Default SharedPreferences are written before a login screen is opened to choose which
 * login options it offers. Steps driven by dialogs wait until the latest alert shows an exact
 * message, and the password test sets the password back so later logins still work.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.user.EnterOtpActivity;
import com.ixbebex.arya3.screens.user.FirstTimeLoginSecurityQuestionsActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.MPINSetupActivity;
import com.ixbebex.arya3.screens.user.PasswordSetupActivity;
import com.ixbebex.arya3.screens.user.ProfileInformationActivity;
import com.ixbebex.arya3.screens.user.QuickLinksActivity;
import com.ixbebex.arya3.screens.user.QuickLinksCustomWebViewActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserDeviceAndProfileTest {

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jdoe() throws Exception {
        return user("jdoe");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(String userName) throws Exception {
        // Linear search of the server's user list by userName; a missing user fails the test with
        // an AssertionError instead of returning null.
        for (Map<String, Object> user : (List<Map<String, Object>>) TestBank.server().bank.get("users")) {
            if (userName.equals(user.get("userName"))) {
                return user;
            }
        }
        throw new AssertionError("no " + userName);
    }

    @SuppressWarnings("unchecked")
    private static String answer(String questionId) throws Exception {
        // Reads the answer stored on the server for a question id, so assertions compare against
        // server state rather than the screen.
        for (Map<String, Object> question : (List<Map<String, Object>>) jdoe().get("securityQuestions")) {
            if (questionId.equals(question.get("questionId"))) {
                return (String) question.get("answer");
            }
        }
        throw new AssertionError(questionId);
    }

    private static SharedPreferences settings() {
        // The default preference store, edited here to set the user id, M-PIN factor and
        // fingerprint factor the app reads under the CommonUtil keys.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static AlertDialog alertSaying(String message) throws InterruptedException {
        // All three conditions must hold, so an earlier alert with another message, or one already
        // dismissed, keeps the wait going instead of passing.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Returned so the caller can press the dialog's buttons.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void type(View root, int[] ids, String digits) {
        // One character goes into each field in order; digits must have at least ids.length
        // characters or charAt throws, and extra characters are ignored.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(String.valueOf(digits.charAt(i)));
        }
    }

    /** The screen a side-menu entry of the overview opens. */
    private static <T extends Activity> T fromSideMenu(AccountsActivity overview, String entry) throws Exception {
        return TestBank.start(TestBank.sideMenu(overview, entry));
    }

    private static void enterOtp(MPINSetupActivity screen) throws Exception {
        // Waits for the dialog that holds the OTP fields specifically, since another dialog can be
        // the latest one while the request is in flight.
        TestBank.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mpin_editTextOne) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // The code typed is the user's lastOtp from the server record, so this must run after the
        // screen has asked the server for an OTP.
        type(otpDialog.getWindow().getDecorView(), new int[]{R.id.mpin_editTextOne, R.id.mpin_editTextTwo, R.id.mpin_editTextThree,
                R.id.mpin_editTextFour, R.id.mpin_editTextFive, R.id.mpin_editTextSix}, (String) jdoe().get("lastOtp"));
        otpDialog.findViewById(R.id.mpin_txtContinue).performClick();
    }

    @Test
    public void mpinSetUpUsedToLogInThenDeregistered() throws Exception {
        // Removing the stored factor starts the test with no M-PIN registered on this device.
        settings().edit().remove(CommonUtil.mPinValidationFactor).commit();
        MPINSetupActivity screen = fromSideMenu(AccountsOverviewTest.overview(), "M-PIN");
        int[] pin = {R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour};
        type(screen.getWindow().getDecorView(), pin, "2468");
        // First visit: the PIN and its confirmation are both typed.
        type(screen.getWindow().getDecorView(), new int[]{R.id.editTextConfirmOne, R.id.editTextConfirmTwo, R.id.editTextConfirmThree, R.id.editTextConfirmFour}, "2468");
        enterOtp(screen);
        alertSaying("M-PIN registered successfully").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success alert leads to the overview.
        assertEquals(AccountsActivity.class.getName(), TestBank.next(screen).getComponent().getClassName());
        assertEquals("2468", jdoe().get("mpin"));
        // The factor saved on the device must equal the one the server stored.
        assertEquals(jdoe().get("mPinValidationFactor"), CommonUtil.getMPinFactor(screen));

        LoginActivity login = TestBank.loginScreen();
        // With a factor now stored, the login screen offers the M-PIN field.
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutMpinLogin).getVisibility());
        ((EditText) login.findViewById(R.id.editTextMpin)).setText("2468");
        login.findViewById(R.id.txtLogin).performClick();
        AccountsActivity overview = TestBank.start(TestBank.next(login));

        // Second visit from the same side-menu entry: only the PIN is typed, with no confirmation,
        // and the OTP then deregisters it.
        MPINSetupActivity deregister = fromSideMenu(overview, "M-PIN");
        type(deregister.getWindow().getDecorView(), pin, "2468");
        enterOtp(deregister);
        Map<String, Object> user = jdoe();
        // The device's factor is cleared only after the server answers, so this wait comes before
        // the server fields are checked.
        TestBank.waitFor(() -> CommonUtil.getMPinFactor(deregister) == null);
        assertEquals(null, user.get("mpin"));
        assertEquals(null, user.get("mPinValidationFactor"));

        // Reset so the wait below sees the inquiry made by this new login, not the one left from
        // an earlier login.
        AccountsActivity.customerInquiry = null;
        AccountsActivity next = TestBank.start(TestBank.logIn("jdoe", "Arya@2024"));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        String lastLogin = ((TextView) next.findViewById(R.id.txtSideMenuLastLogin)).getText().toString();
        // Two-digit day with an ordinal suffix, three word characters for the month, four-digit
        // year, then two-digit hour and minute with AM or PM; the message shows the text that
        // failed.
        assertTrue(lastLogin, lastLogin.matches("Last Login: \\d\\d(st|nd|rd|th) \\w{3}, \\d{4} @ \\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void mpinFromAnotherDeviceShowsTheServersMessage() throws Exception {
        // The stored factor differs from the server's, so the server refuses the M-PIN.
        settings().edit().putString(CommonUtil.USERID, "jdoe").putString(CommonUtil.mPinValidationFactor, "0000000000").commit();
        LoginActivity login = TestBank.loginScreen();
        ((EditText) login.findViewById(R.id.editTextMpin)).setText("2468");
        login.findViewById(R.id.txtLogin).performClick();
        assertNotNull(alertSaying("Invalid M-PIN"));
        // After the refusal no screen is started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void biometricSuccessLeadsToTheOverview() throws Exception {
        // Starts from the server's current fingerprint factor so the first login with it succeeds.
        String factor = (String) jdoe().get("touchIdFactor");
        settings().edit().putString(CommonUtil.USERID, "jdoe").putString(CommonUtil.TOUCHFACTOR, factor).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprints = (FingerprintManager) RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager fingerprintShadow = Shadow.extract(fingerprints);
        fingerprintShadow.setIsHardwareDetected(true);
        // Hardware detected and one enrolled fingerprint are what make the login screen offer
        // fingerprint login.
        fingerprintShadow.setDefaultFingerprints(1);

        LoginActivity login = TestBank.loginScreen();
        assertEquals(View.VISIBLE, login.findViewById(R.id.txtLoginWithFingerprint).getVisibility());
        login.findViewById(R.id.txtLoginWithFingerprint).performClick();
        // Waits for the prompt to touch the sensor before authentication is made to succeed.
        alertSaying(login.getString(R.string.fingerprint_touch_sensor));
        fingerprintShadow.authenticationSucceeds();

        assertEquals(AccountsActivity.class.getName(), TestBank.next(login).getComponent().getClassName());
        // A successful fingerprint login replaces the factor on the server, and the device stores
        // the new one.
        assertNotEquals(factor, jdoe().get("touchIdFactor"));
        assertEquals(jdoe().get("touchIdFactor"), settings().getString(CommonUtil.TOUCHFACTOR, null));
    }

    @Test
    public void fingerprintEnabledAtPasswordLoginIsOfferedAtTheNextStart() throws Exception {
        // Clearing the user id and factor makes the fingerprint option hidden at first, as the
        // next assertion checks.
        settings().edit().remove(CommonUtil.USERID).remove(CommonUtil.TOUCHFACTOR).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprintShadow = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprintShadow.setIsHardwareDetected(true);
        fingerprintShadow.setDefaultFingerprints(1);

        LoginActivity login = TestBank.loginScreen();
        assertEquals(View.GONE, login.findViewById(R.id.txtLoginWithFingerprint).getVisibility());
        ((EditText) login.findViewById(R.id.editTextUserID)).setText("jdoe");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Arya@2024");
        ((CheckBox) login.findViewById(R.id.checkBoxEnableFingerprint)).setChecked(true);
        login.findViewById(R.id.txtLogin).performClick();
        alertSaying(login.getString(R.string.fingerprint_touch_sensor));
        fingerprintShadow.authenticationSucceeds();
        assertEquals(AccountsActivity.class.getName(), TestBank.next(login).getComponent().getClassName());
        assertEquals(jdoe().get("touchIdFactor"), settings().getString(CommonUtil.TOUCHFACTOR, null));

        // A fresh login screen now offers fingerprint login because the factor was stored.
        assertEquals(View.VISIBLE, TestBank.loginScreen().findViewById(R.id.txtLoginWithFingerprint).getVisibility());
    }

    @Test
    public void quickLinkOpensItsWebView() throws Exception {
        LoginActivity login = TestBank.loginScreen();
        login.findViewById(R.id.txtQuickLinks).performClick();
        QuickLinksActivity links = TestBank.start(TestBank.next(login));
        RecyclerView list = links.findViewById(R.id.recyclerViewOptionsQuickLinks);
        list.measure(0, 0);
        // Laid out at 1080×1920 so the holder at position 1 is bound;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = TestBank.next(links);
        assertEquals(QuickLinksCustomWebViewActivity.class.getName(), next.getComponent().getClassName());
        QuickLinksCustomWebViewActivity web = TestBank.start(next);
        // The expected URL comes from the same resource array at the same index, so the list order
        // follows that array.
        String url = links.getResources().getStringArray(R.array.quick_links_urls)[1];
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webViewQuickLinks)).getLastLoadedUrl());
        // The URL is also shown as the subtitle in the action bar's custom view.
        assertEquals(url, ((TextView) web.getSupportActionBar().getCustomView().findViewById(R.id.textViewSubTitleWebview)).getText().toString());
    }

    @Test
    public void profileFromTheSideMenuShowsTheCustomersDetails() throws Exception {
        ProfileInformationActivity profile = fromSideMenu(AccountsOverviewTest.overview(), "Personal Information");
        assertEquals("jdoe@mail.example", ((TextView) profile.findViewById(R.id.txtEmailIDProfileInfo)).getText().toString());
        // The customer name is cached in default preferences under custName.
        assertEquals("John Doe", PreferenceManager.getDefaultSharedPreferences(profile).getString("custName", null));
    }

    /** Changes the password from the overview's side menu, confirmed by the OTP sent; the screen started after. */
    private static Intent changePassword(AccountsActivity overview, String current, String changed) throws Exception {
        PasswordSetupActivity screen = fromSideMenu(overview, "Change Password");
        ((EditText) screen.findViewById(R.id.editTextCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.editTextNewPassword)).setText(changed);
        ((EditText) screen.findViewById(R.id.editTextConfirmPassword)).setText(changed);
        screen.findViewById(R.id.textViewContinuePasswordSetup).performClick();
        EnterOtpActivity otp = TestBank.start(TestBank.next(screen));
        type(otp.getWindow().getDecorView(), new int[]{R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour,
                R.id.editTextFive, R.id.editTextSix}, (String) TestBank.server().session(CommonUtil.encryptionKey).values.get("otp:changePassword"));
        otp.findViewById(R.id.txtContinue).performClick();
        // Each check runs one second of the main looper's delayed work, so a screen started after
        // a delay is posted before peeking.
        TestBank.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(otp).peekNextStartedActivity() != null;
        });
        // peek leaves the intent in place; get takes it, so it is returned once.
        return shadowOf(otp).getNextStartedActivity();
    }

    @Test
    public void passwordChangedFromTheSideMenuIsTheNextLogins() throws Exception {
        Intent after = changePassword(AccountsOverviewTest.overview(), "Arya@2024", "Birch#2025");
        assertEquals(AccountsActivity.class.getName(), after.getComponent().getClassName());
        // The overview is started with the fromChangePassword flag set.
        assertTrue(after.getBooleanExtra("fromChangePassword", false));
        assertEquals("Birch#2025", jdoe().get("password"));

        LoginActivity login = TestBank.loginScreen();
        ((EditText) login.findViewById(R.id.editTextUserID)).setText("jdoe");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Arya@2024");
        login.findViewById(R.id.txtLogin).performClick();
        assertNotNull(alertSaying("Invalid User ID or Password"));
        AccountsActivity overview = TestBank.start(TestBank.logIn("jdoe", "Birch#2025"));
        // Changes the password back so later tests can log in with the original one.
        changePassword(overview, "Birch#2025", "Arya@2024");
        assertEquals("Arya@2024", jdoe().get("password"));
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessage() throws Exception {
        PasswordSetupActivity screen = fromSideMenu(AccountsOverviewTest.overview(), "Change Password");
        ((EditText) screen.findViewById(R.id.editTextCurrentPassword)).setText("Arya@2023");
        ((EditText) screen.findViewById(R.id.editTextNewPassword)).setText("Spruce#2025");
        ((EditText) screen.findViewById(R.id.editTextConfirmPassword)).setText("Spruce#2025");
        screen.findViewById(R.id.textViewContinuePasswordSetup).performClick();
        // The server's message is shown, and the stored password stays as it was.
        assertNotNull(alertSaying("The current password is incorrect"));
        assertEquals("Arya@2024", jdoe().get("password"));
    }

    @Test
    public void securityAnswerChangedFromTheSideMenuIsKept() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        FirstTimeLoginSecurityQuestionsActivity questions = fromSideMenu(overview, "Security Questions");
        EditText third = questions.findViewById(R.id.editTextSecurityQuestionsThree);
        // Question id 8 is the one shown in the third field.
        String current = answer("8");
        // The field is filled from the server, so the test waits until it shows the stored answer
        // before editing it.
        TestBank.waitFor(() -> current.equals(third.getText().toString()));
        third.setText(current + " and pizza");
        questions.findViewById(R.id.textViewContinueSingleFirstTimeLogin).performClick();
        TestBank.waitFor(() -> {
            // answer declares Exception, so failures inside the wait are rethrown as
            // AssertionError.
            try {
                return answer("8").equals(current + " and pizza");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Reopening from the same overview checks that the new answer is loaded back from the
        // server.
        FirstTimeLoginSecurityQuestionsActivity again = fromSideMenu(overview, "Security Questions");
        EditText shown = again.findViewById(R.id.editTextSecurityQuestionsThree);
        TestBank.waitFor(() -> shown.getText().toString().equals(current + " and pizza"));
        // The third spinner still selects the same question after the change.
        assertEquals("What is your favourite food?", ((Spinner) again.findViewById(R.id.spinnerThree)).getSelectedItem());
    }
}
