/*
 * Drives the login and credential-recovery screens end to end under Robolectric, typing into views
 * and clicking as a user would, then checks the next started screen and the server's recorded
 * state. Each test walks a chain of activities: TestBank starts a screen, the test fills it, a
 * click sends a request, and TestBank.next or afterAlert picks up the screen that click launched.
 * Security answers, OTPs and captcha texts are read back from the server's bank data and session,
 * so no test hard-codes them. The helpers at the end look up users, wait for alerts and find
 * buttons by their shown text.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.user.EnterOtpActivity;
import com.ixbebex.arya3.screens.user.ForgotPasswordCaptchaActivity;
import com.ixbebex.arya3.screens.user.ForgotPasswordSecurityQuestionsActivity;
import com.ixbebex.arya3.screens.user.ForgotUserIDActivity;
import com.ixbebex.arya3.screens.user.LastLoggedInActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.LoginSecurityQuestionsActivity;
import com.ixbebex.arya3.screens.user.PasswordSetupActivity;
import com.ixbebex.arya3.screens.user.UserIDSetup;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bankserver.BankServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserSecurityTest {

    @Test
    public void mfaQuestionsLeadToTheOverviewAndTheLastLogin() throws Exception {
        LoginActivity login = TestBank.loginScreen();
        ((EditText) login.findViewById(R.id.editTextUserID)).setText("msmith");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Maple#2024");
        ((CheckBox) login.findViewById(R.id.checkBoxRememberDevice)).setChecked(true);
        login.findViewById(R.id.txtLogin).performClick();
        LoginSecurityQuestionsActivity questions = TestBank.start(TestBank.next(login));
        TextView first = questions.findViewById(R.id.txtFirstLoginSecurityQuestion);
        TextView second = questions.findViewById(R.id.txtSecondLoginSecurityQuestion);
        // The questions arrive asynchronously, and the second is filled last; reading the first
        // before then would look up an empty question text and make answer fail.
        TestBank.waitFor(() -> second.getText().length() > 0);
        ((EditText) questions.findViewById(R.id.editTextFirstSecurityAnswer)).setText(answer("msmith", first));
        ((EditText) questions.findViewById(R.id.editTextSecondSecurityAnswer)).setText(answer("msmith", second));
        click(questions, "Continue");
        // Clearing the static first means the wait below can only succeed once this overview's own
        // customer inquiry has finished.
        AccountsActivity.customerInquiry = null;
        AccountsActivity overview = TestBank.start(TestBank.next(questions));
        TestBank.waitFor(() -> AccountsActivity.customerInquiry != null);
        List<String> rows = AccountsOverviewTest.accounts(overview);
        // The row list is passed as the message so a failure shows every row that was listed.
        assertEquals(rows.toString(), Arrays.asList("# Deposit Accounts", "Household Checking", "Holiday Fund"), rows);

        // Checking the remember-device box is expected to leave exactly one trusted device on the
        // user's record.
        assertEquals(1, ((List<?>) user("msmith").get("trustedDevices")).size());
        LoginActivity again = TestBank.loginScreen();
        again.findViewById(R.id.txtLastLoggedIn).performClick();
        LastLoggedInActivity lastLogin = TestBank.start(shadowOf(again).getNextStartedActivity());
        // The last-login screen shows the user name with all but its first two letters masked.
        assertEquals("ms****", ((TextView) lastLogin.findViewById(R.id.txtLastLoginUserName)).getText().toString());
        assertEquals("28th Nov, 2026 @ 06:05 PM", ((TextView) lastLogin.findViewById(R.id.txtLastLoggedInTime)).getText().toString());
    }

    @Test
    public void otpLoginLeadsToTheOverview() throws Exception {
        // TestBank.logIn returns the intent the login screen started; for this user it is the OTP
        // screen, tagged with the service the code is for.
        Intent next = TestBank.logIn("rkumar", "Lotus#2024");
        assertEquals("login", next.getStringExtra("otpForService"));
        EnterOtpActivity otp = TestBank.start(next);
        // The OTP is read from the server session under "otp:" plus that service name, the same
        // name checked on the extra above.
        enterOtp(otp, (String) session().values.get("otp:login"));
        otp.findViewById(R.id.txtContinue).performClick();
        // afterAlert keeps advancing the looper past the success alert until the accounts screen
        // has been started.
        assertEquals(AccountsActivity.class.getName(), afterAlert(otp).getComponent().getClassName());
        assertEquals("rkumar", session().values.get("loggedIn"));
    }

    @Test
    public void firstLoginSetUpLeadsToTheOverviewAndTheNextLoginTakesTheNewPassword() throws Exception {
        // A temporary user ID leads into the setup chain: new user ID, then new password, then
        // security questions.
        UserIDSetup userIdSetup = TestBank.start(TestBank.logIn("TEMP1001", "Welcome#1"));
        ((EditText) userIdSetup.findViewById(R.id.editTextUserID)).setText("mwilson7");
        userIdSetup.findViewById(R.id.textViewContinueUserIDSetup).performClick();
        PasswordSetupActivity passwordSetup = TestBank.start(TestBank.next(userIdSetup));
        ((EditText) passwordSetup.findViewById(R.id.editTextNewPassword)).setText("Garden#77");
        ((EditText) passwordSetup.findViewById(R.id.editTextConfirmPassword)).setText("Garden#77");
        passwordSetup.findViewById(R.id.textViewContinuePasswordSetup).performClick();
        Activity questions = TestBank.start(shadowOf(passwordSetup).getNextStartedActivity());
        // The five spinners and the five answer fields are paired by index.
        int[] spinners = {R.id.spinnerOne, R.id.spinnerTwo, R.id.spinnerThree, R.id.spinnerFour, R.id.spinnerFive};
        int[] answers = {R.id.editTextSecurityQuestionsOne, R.id.editTextSecurityQuestionsTwo, R.id.editTextSecurityQuestionsThree,
                R.id.editTextSecurityQuestionsFour, R.id.editTextSecurityQuestionsFive};
        // The spinners get their adapter only once the question list has loaded, so selection has
        // to wait for it.
        TestBank.waitFor(() -> ((Spinner) questions.findViewById(R.id.spinnerOne)).getAdapter() != null);
        // Position 1 is chosen on every spinner, with the answers "answer 0" to "answer 4".
        for (int i = 0; i < 5; i++) {
            ((Spinner) questions.findViewById(spinners[i])).setSelection(1);
            ((EditText) questions.findViewById(answers[i])).setText("answer " + i);
        }
        questions.findViewById(R.id.textViewContinueFirstTimeLogin).performClick();
        assertEquals(AccountsActivity.class.getName(), afterAlert(questions).getComponent().getClassName());

        // Logging in with the new credentials goes straight to the accounts screen, and the static
        // login response carries the new user ID.
        assertEquals(AccountsActivity.class.getName(), TestBank.logIn("mwilson7", "Garden#77").getComponent().getClassName());
        assertEquals("mwilson7", LoginActivity.loginResponse.getResponseData().getUserId());
    }

    @Test
    public void forgotUserIdAfterAWrongCaptcha() throws Exception {
        LoginActivity login = TestBank.loginScreen();
        login.findViewById(R.id.txtForgotUserID).performClick();
        ForgotUserIDActivity forgot = TestBank.start(TestBank.next(login));
        ImageView image = forgot.findViewById(R.id.imgForgotUseridCaptcha);
        TestBank.waitFor(() -> image.getDrawable() != null);
        EditText email = forgot.findViewById(R.id.editTextForgotUserID);
        EditText captcha = forgot.findViewById(R.id.editTextForgotUserIDCaptchaText);
        email.setText("ravi.kumar@example.com");
        captcha.setText("WRONG1");
        click(forgot, "Submit");
        assertEquals("The characters you entered do not match the image", alertMessage());
        // The captcha count and the shown image are captured so the wait after dismissing the
        // alert proves a further captcha was issued and a different image displayed.
        Map<String, String> captchas = TestBank.server().captchas;
        int left = captchas.size();
        Object shown = image.getDrawable();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBank.waitFor(() -> captchas.size() > left && image.getDrawable() != shown);

        email.setText("ravi.kumar@example.com");
        captcha.setText(latestCaptcha());
        // No new captcha is requested between these two calls, so typed holds the same text
        // entered above.
        String typed = latestCaptcha();
        click(forgot, "Submit");
        assertEquals(LoginActivity.class.getName(), afterAlert(forgot).getComponent().getClassName());
        // After a successful submit the used captcha text is no longer held by the server.
        assertFalse(TestBank.server().captchas.containsValue(typed));
    }

    @Test
    public void forgotPasswordAfterAWrongAnswerResetsThePassword() throws Exception {
        // Starts with no login response left behind by an earlier test.
        LoginActivity.loginResponse = null;
        LoginActivity login = TestBank.loginScreen();
        login.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordCaptchaActivity captchaScreen = TestBank.start(TestBank.next(login));
        ImageView image = captchaScreen.findViewById(R.id.imgForgotPasswordCaptcha);
        TestBank.waitFor(() -> image.getDrawable() != null);
        ((EditText) captchaScreen.findViewById(R.id.editTextUserIDForgotPassword)).setText("lchen");
        ((EditText) captchaScreen.findViewById(R.id.editTextForgotPasswordCaptcha)).setText(latestCaptcha());
        captchaScreen.findViewById(R.id.txtLogin).performClick();
        ForgotPasswordSecurityQuestionsActivity questions = TestBank.start(TestBank.next(captchaScreen));
        TextView first = questions.findViewById(R.id.txtFirstSecurityQuestion);
        TextView second = questions.findViewById(R.id.txtSecondSecurityQuestion);
        EditText firstAnswer = questions.findViewById(R.id.editTextFirstSecurityAnswer);
        EditText secondAnswer = questions.findViewById(R.id.editTextSecondSecurityAnswer);
        firstAnswer.setText(answer("lchen", first));
        // A wrong second answer must be refused with the server's mismatch message.
        secondAnswer.setText("not my answer");
        questions.findViewById(R.id.txtContinueForgotPassword).performClick();
        assertEquals("The answers to the security questions do not match our records", alertMessage());

        // After the mismatch alert the same screen takes the corrected answer without restarting
        // the flow.
        secondAnswer.setText(answer("lchen", second));
        questions.findViewById(R.id.txtContinueForgotPassword).performClick();
        EnterOtpActivity otp = TestBank.start(TestBank.next(questions));
        enterOtp(otp, (String) session().values.get("otp:forgotPassword"));
        otp.findViewById(R.id.txtContinue).performClick();
        assertEquals(LoginActivity.class.getName(), afterAlert(otp).getComponent().getClassName());

        // The reset password is read from the user's record; it has to differ from the old one and
        // has to log in.
        String password = (String) user("lchen").get("password");
        assertNotEquals("Cedar#2024", password);
        assertEquals(AccountsActivity.class.getName(), TestBank.logIn("lchen", password).getComponent().getClassName());
    }

    @Test
    public void resendAfterTheTimerShowsContinueAndTheNewOtpLogsIn() throws Exception {
        EnterOtpActivity otp = TestBank.start(TestBank.logIn("rkumar", "Lotus#2024"));
        // Advancing the clock 121 seconds runs out the OTP timer, after which Continue is hidden
        // and Resend is offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.GONE, otp.findViewById(R.id.txtContinue).getVisibility());
        otp.findViewById(R.id.resend_txtContinue).performClick();
        TestBank.waitFor(() -> otp.findViewById(R.id.txtContinue).getVisibility() == View.VISIBLE
                && otp.findViewById(R.id.resend_txtContinue).getVisibility() == View.GONE);
        // Read after the resend, so this is the code the server issued last.
        String sent = (String) session().values.get("otp:login");
        enterOtp(otp, sent);
        otp.findViewById(R.id.txtContinue).performClick();
        assertEquals(AccountsActivity.class.getName(), afterAlert(otp).getComponent().getClassName());
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndKeepsTheUserOut() throws Exception {
        EnterOtpActivity otp = TestBank.start(TestBank.logIn("rkumar", "Lotus#2024"));
        String sent = (String) session().values.get("otp:login");
        // Whichever of the two codes differs from the one sent is entered, so the entry is wrong
        // whatever code was issued.
        enterOtp(otp, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.txtContinue).performClick();
        assertEquals("The OTP you entered is incorrect", alertMessage());
        // A refused OTP must leave no logged-in user in the session.
        assertFalse(session().values.containsKey("loggedIn"));
    }

    /**
     * The server session is looked up by the app's encryption key; OTPs and the logged-in user
     * name are kept in its values.
     */
    private static BankServer.Session session() throws Exception {
        return TestBank.server().session(CommonUtil.encryptionKey);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(String userName) throws Exception {
        // Linear search by userName; an unknown name fails the test with an AssertionError
        // carrying that name.
        for (Map<String, Object> user : (List<Map<String, Object>>) TestBank.server().bank.get("users")) {
            if (userName.equals(user.get("userName"))) {
                return user;
            }
        }
        throw new AssertionError(userName);
    }

    /** The user's answer to the question a screen shows, as the user knows it. */
    @SuppressWarnings("unchecked")
    private static String answer(String userName, TextView question) throws Exception {
        // The question text on screen has to equal a stored question exactly; an unmatched
        // question fails the test.
        for (Map<String, Object> asked : (List<Map<String, Object>>) user(userName).get("securityQuestions")) {
            if (asked.get("question").equals(question.getText().toString())) {
                return (String) asked.get("answer");
            }
        }
        throw new AssertionError(question.getText());
    }

    /** The text of the captcha image the stand-in handed out last, as the user reads it. */
    private static String latestCaptcha() throws Exception {
        // The values are copied while holding the map's lock so a captcha added concurrently
        // cannot interleave with the copy.
        synchronized (TestBank.server().captchas) {
            List<String> texts = new ArrayList<>(TestBank.server().captchas.values());
            // The last value in the map's iteration order is taken as the latest; an empty map
            // makes this index -1 and throws.
            return texts.get(texts.size() - 1);
        }
    }

    private static void enterOtp(Activity screen, String otp) {
        // One digit goes into each box; a code longer than six characters would run past this
        // array.
        int[] boxes = {R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour, R.id.editTextFive, R.id.editTextSix};
        for (int i = 0; i < otp.length(); i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
    }

    private static String alertMessage() throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so a showing loading dialog is skipped
        // until a real message alert is up.
        TestBank.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The screen started once the success message has shown its time. */
    private static Intent afterAlert(Activity screen) throws Exception {
        TestBank.waitFor(() -> {
            // Each poll advances the main looper by one second, letting a timed success alert
            // close and its delayed screen start run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // peek leaves the intent queued so getNextStartedActivity below can consume it.
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Clicks the view showing a text (a button the layout wires by android:onClick). */
    private static void click(Activity screen, String text) {
        // The search starts at the decor view so it covers the whole window, not only the content
        // layout.
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares by characters, so text held in any CharSequence type matches; a
        // parent is checked before its children, and the first match depth-first wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing shows the text, which click turns into an assertion failure
        // naming that text.
        return null;
    }
}
