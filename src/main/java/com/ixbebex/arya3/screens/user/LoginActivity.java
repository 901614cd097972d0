/*
 * Runs the sign-in screen, which can log in with a user ID and password, with a saved MPIN, or
 * with a stored fingerprint touch factor. Each method builds its own JSON login object and passes
 * it to doLogin. doLogin adds the remember-device flags and wraps the object in a data/data2/data3
 * envelope using JwtSecurity. It then posts the envelope to the BASE_URL "login" endpoint through
 * VolleyUtils, and on success stores the parsed LoginResponse in static fields that later screens
 * read. handleNextStep then routes on the server's nextStep value to accounts, OTP entry, security
 * questions, first-login setup or fingerprint authentication. Default SharedPreferences hold the
 * saved user ID, the last-login text and the X and touch factors, and onCreate reads them to
 * decide which login options to show.
 */
package com.ixbebex.arya3.screens.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.loginresponse.LoginResponse;
import com.ixbebex.arya3.serverobjects.loginresponse.ResponseData;
import com.ixbebex.arya3.serverobjects.policyresponse.PolicyResponse;
import com.ixbebex.arya3.utils.CheckNetworkConnection;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Set only after a login reply parses with non-null responseData, and cleared when the
     * activity is opened with the logout extra; PasswordSetupActivity reads it to find the user ID
     * when none is passed to it.
     */
    public static LoginResponse loginResponse;
    /**
     * Filled only when nextStep is nextFirstLogin, by parsing the same decoded reply a second
     * time; PasswordSetupActivity takes its password restrictions from here.
     */
    public static PolicyResponse policyresponse;
    public static String theUserName;
    /**
     * Holds the text "true" or "false" once the forgot-password link is tapped, and stays empty
     * until then.
     */
    public static String forgotPassword = "";
    /**
     * Set by the forgot-MPIN link; goToAccounts checks it and sends the next successful login to
     * MPIN setup instead of the accounts screens.
     */
    public static boolean forgotMPIN = false;

    /**
     * Values of the server's nextStep field; handleNextStep compares them ignoring case.
     */
    private static final String NEXT_ACC_OVERVIEW = "nextAccOverview";
    private static final String NEXT_OTP = "otp";
    private static final String NEXT_MFA = "nextMFA";
    private static final String NEXT_FIRST_LOGIN = "nextFirstLogin";
    private static final String NEXT_BIOMETRIC = "nextBiometric";

    private EditText editTextUserID, editTextPassword, editTextMpin;
    private TextInputLayout userIDWrapper, passwordWrapper, mpinWrapper;
    private LinearLayout layoutPasswordLogin, layoutMpinLogin;
    private CheckBox checkBoxRememberDevice, checkBoxEnableFingerprint;
    private TextView txtLogin, txtForgotPassword, txtForgotUserID, txtForgotMpin, txtQuickLinks,
            txtLastLoggedIn, txtLoginWithMpin, txtLoginWithPassword, txtLoginWithFingerprint;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;
    private Vibrator vibe;
    private Animation shake;
    /**
     * mpinLogin tracks which form showMpinLogin last made visible, and it picks the request that
     * the login button builds. fingerPrintLogin is sent as isTouchEnableSeletcted and is also
     * forwarded to the security-questions screen.
     */
    private boolean mpinLogin = false;
    private boolean fingerPrintLogin = false;
    /**
     * The user ID saved by an earlier successful login, read once in onCreate, or null if none was
     * saved; the MPIN and fingerprint requests send this value, not the text field.
     */
    private String savedUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The logout path clears the static response and restarts the splash screen, returning
        // before setContentView so none of the view setup below runs.
        if (getIntent().hasExtra("logoutInitCall")) {
            loginResponse = null;
            Intent intent = new Intent(LoginActivity.this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.buttonanimator);

        initViews();

        savedUserId = settings.getString(CommonUtil.USERID, null);
        // Either the stored flag or the static CommonUtil flag marks a different user. In that
        // case the saved ID is not prefilled and the MPIN and fingerprint options stay hidden.
        boolean differentUser = settings.getBoolean(CommonUtil.DIFFERENT_USER, false) || CommonUtil.LOGIN_WITH_DIFFERENT_USER;

        if (savedUserId != null && !savedUserId.isEmpty() && !differentUser) {
            editTextUserID.setText(savedUserId);
            // The last-login link appears only if an earlier successful login stored a non-empty
            // lastLogin string.
            if (!settings.getString("lastLogin", "").isEmpty()) {
                txtLastLoggedIn.setVisibility(View.VISIBLE);
            }
        } else {
            txtLastLoggedIn.setVisibility(View.GONE);
        }

        // MPIN login is offered only when the init config enables it, an MPIN factor is stored, a
        // user ID is saved and this is not a different user; when all hold, the MPIN form is the
        // one shown first.
        boolean mpinEnabled = SplashScreenActivity.initResponse != null && SplashScreenActivity.initResponse.getMPinConfig() != null
                && SplashScreenActivity.initResponse.getMPinConfig().getIsLoginPinEnabled();
        String mpinFactor = CommonUtil.getMPinFactor(LoginActivity.this);
        if (mpinEnabled && mpinFactor != null && mpinFactor.length() > 0 && savedUserId != null && !differentUser) {
            txtLoginWithMpin.setVisibility(View.VISIBLE);
            showMpinLogin(true);
        } else {
            txtLoginWithMpin.setVisibility(View.GONE);
            showMpinLogin(false);
        }

        String touchFactor = settings.getString(CommonUtil.TOUCHFACTOR, null);
        // A touch factor counts as absent when it is missing or equals the text "null"; the
        // shortcut also needs a saved, same user and a usable fingerprint sensor.
        if (touchFactor != null && !touchFactor.equals("null") && savedUserId != null && !differentUser && isFingerprintAvailable()) {
            txtLoginWithFingerprint.setVisibility(View.VISIBLE);
        } else {
            txtLoginWithFingerprint.setVisibility(View.GONE);
        }
        // The enable-fingerprint checkbox depends only on the sensor check, not on whether a touch
        // factor is stored.
        checkBoxEnableFingerprint.setVisibility(isFingerprintAvailable() ? View.VISIBLE : View.GONE);

        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideKeyboard(LoginActivity.this);
                // The checkbox only applies to password login; in MPIN mode the flag is cleared
                // even when the box is ticked.
                fingerPrintLogin = !mpinLogin && checkBoxEnableFingerprint.isChecked();
                if (mpinLogin) {
                    loginWithMpin();
                } else {
                    loginWithPassword();
                }
            }
        });

        txtLoginWithFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shortcut sends the saved user ID and the stored touch factor in place of a
                // password, using the same isTouchEnableSeletcted key as password login.
                fingerPrintLogin = true;
                JSONObject loginObject = new JSONObject();
                try {
                    loginObject.accumulate("userName", savedUserId);
                    loginObject.accumulate(CommonUtil.TOUCHFACTOR, settings.getString(CommonUtil.TOUCHFACTOR, ""));
                    loginObject.accumulate("isTouchEnableSeletcted", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                doLogin(savedUserId, loginObject);
            }
        });

        txtLoginWithMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMpinLogin(true);
            }
        });

        txtLoginWithPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMpinLogin(false);
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captcha setting counts only if every link in the init-config chain is
                // non-null and the value equals "true" ignoring case; the captcha screen opens
                // either way.
                if (SplashScreenActivity.initResponse != null && SplashScreenActivity.initResponse.getCaptcha() != null
                        && "true".equalsIgnoreCase(SplashScreenActivity.initResponse.getCaptcha().getForgotPassword())) {
                    forgotPassword = "true";
                } else {
                    forgotPassword = "false";
                }
                startActivity(new Intent(LoginActivity.this, ForgotPasswordCaptchaActivity.class));
                overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
            }
        });

        txtForgotUserID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotUserIDActivity.class));
                overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
            }
        });

        txtForgotMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the password form and raises the flag, so that a successful password
                // login continues to MPIN setup through goToAccounts.
                forgotMPIN = true;
                showMpinLogin(false);
                CommonUtil.okAlert(LoginActivity.this, getResources().getString(R.string.forgot_mpin_login_message), () -> {
                    editTextPassword.requestFocus();
                });
            }
        });

        txtQuickLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, QuickLinksActivity.class));
            }
        });

        txtLastLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LastLoggedInActivity.class);
                intent.putExtra("userId", savedUserId);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        editTextUserID = findViewById(R.id.editTextUserID);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextMpin = findViewById(R.id.editTextMpin);
        userIDWrapper = findViewById(R.id.userIDWrapper);
        passwordWrapper = findViewById(R.id.passwordWrapper);
        mpinWrapper = findViewById(R.id.mpinWrapper);
        layoutPasswordLogin = findViewById(R.id.layoutPasswordLogin);
        layoutMpinLogin = findViewById(R.id.layoutMpinLogin);
        checkBoxRememberDevice = findViewById(R.id.checkBoxRememberDevice);
        checkBoxEnableFingerprint = findViewById(R.id.checkBoxEnableFingerprint);
        txtLogin = findViewById(R.id.txtLogin);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        txtForgotUserID = findViewById(R.id.txtForgotUserID);
        txtForgotMpin = findViewById(R.id.txtForgotMpin);
        txtQuickLinks = findViewById(R.id.txtQuickLinks);
        txtLastLoggedIn = findViewById(R.id.txtLastLoggedIn);
        txtLoginWithMpin = findViewById(R.id.txtLoginWithMpin);
        txtLoginWithPassword = findViewById(R.id.txtLoginWithPassword);
        txtLoginWithFingerprint = findViewById(R.id.txtLoginWithFingerprint);
    }

    /**
     * Shows one form and hides the other, along with the link for switching back. When returning
     * to password mode, the MPIN link reappears only if an MPIN factor is stored and a user ID is
     * saved.
     */
    private void showMpinLogin(boolean show) {
        mpinLogin = show;
        if (show) {
            layoutMpinLogin.setVisibility(View.VISIBLE);
            layoutPasswordLogin.setVisibility(View.GONE);
            txtLoginWithPassword.setVisibility(View.VISIBLE);
            txtLoginWithMpin.setVisibility(View.GONE);
        } else {
            layoutMpinLogin.setVisibility(View.GONE);
            layoutPasswordLogin.setVisibility(View.VISIBLE);
            txtLoginWithPassword.setVisibility(View.GONE);
            String mpinFactor = CommonUtil.getMPinFactor(LoginActivity.this);
            if (mpinFactor != null && mpinFactor.length() > 0 && savedUserId != null) {
                txtLoginWithMpin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The user ID is trimmed but the password is not, and checks stop at the first empty field.
     * For example, a blank ID shows its error and returns without checking the password.
     */
    private void loginWithPassword() {
        String userId = editTextUserID.getText().toString().trim();
        String password = editTextPassword.getText().toString();

        if (TextUtils.isEmpty(userId)) {
            userIDWrapper.setError(getString(R.string.validUserName));
            userIDWrapper.startAnimation(shake);
            vibe.vibrate(50);
            editTextUserID.requestFocus();
            return;
        }
        // Clears the error from an earlier failed attempt once the field passes.
        userIDWrapper.setErrorEnabled(false);
        if (TextUtils.isEmpty(password)) {
            passwordWrapper.setError(getString(R.string.validPassword));
            passwordWrapper.startAnimation(shake);
            vibe.vibrate(50);
            editTextPassword.requestFocus();
            return;
        }
        passwordWrapper.setErrorEnabled(false);

        JSONObject loginObject = new JSONObject();
        try {
            loginObject.accumulate("userName", userId);
            loginObject.accumulate("password", password);
            // The stored X factor is sent only when the typed ID matches the saved one ignoring
            // case (saved "ABC", typed "abc" sends it); any other ID sends an empty factor.
            if (userId.equalsIgnoreCase(savedUserId)) {
                loginObject.accumulate(CommonUtil.XFACTOR, settings.getString(CommonUtil.XFACTOR, ""));
            } else {
                loginObject.accumulate(CommonUtil.XFACTOR, "");
            }
            loginObject.accumulate("isTouchEnableSeletcted", fingerPrintLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doLogin(userId, loginObject);
    }

    private void loginWithMpin() {
        String mpin = editTextMpin.getText().toString().trim();
        // The only check is a trimmed length of at least 4, so "123" fails and "1234" passes; no
        // upper limit or digit rule is applied here.
        if (mpin.length() < 4) {
            mpinWrapper.setError(getString(R.string.validMpin));
            mpinWrapper.startAnimation(shake);
            vibe.vibrate(50);
            editTextMpin.requestFocus();
            return;
        }
        mpinWrapper.setErrorEnabled(false);

        JSONObject loginObject = new JSONObject();
        try {
            // The MPIN request always uses savedUserId, together with the stored MPIN factor and X
            // factor.
            loginObject.accumulate("userName", savedUserId);
            loginObject.accumulate("mpin", mpin);
            loginObject.accumulate(CommonUtil.mPinValidationFactor, CommonUtil.getMPinFactor(LoginActivity.this));
            loginObject.accumulate(CommonUtil.XFACTOR, settings.getString(CommonUtil.XFACTOR, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doLogin(savedUserId, loginObject);
    }

    /**
     * All three login paths end here. Without a network it only shows an alert. Otherwise a
     * non-cancelable progress dialog blocks the screen until onError or onResponse dismisses it.
     */
    private void doLogin(final String userId, JSONObject loginObject) {
        if (!CheckNetworkConnection.isNetworkStatusAvialable(LoginActivity.this)) {
            CommonUtil.okAlert(LoginActivity.this, getResources().getString(R.string.no_network_connection), () -> {
            });
            return;
        }

        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading_login));
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // These flags are added here so that every login path carries them.
            loginObject.accumulate("rememberDevice", checkBoxRememberDevice.isChecked());
            loginObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server receives only this envelope: data is the JwtSecurity.encodeJSON output of the
        // login object, data2 is the SHA256 of the key, and data3 is a fixed resource string.
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, loginObject);
        String encryptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryptedData);
            jsonObject.accumulate("data2", encryptedKey);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = getResources().getString(R.string.BASE_URL) + "login";
        VolleyUtils.requestPostJSON(LoginActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                // Uses the server's message from a ResponseFailed body when one can be parsed, and
                // otherwise shows the raw error text; the secret fields are emptied in either
                // case.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                String errorMessage = message;
                if (responseFailed != null && responseFailed.getResponseData() != null
                        && responseFailed.getResponseData().getMessage() != null) {
                    errorMessage = responseFailed.getResponseData().getMessage();
                }
                editTextPassword.setText("");
                editTextMpin.setText("");
                CommonUtil.okAlert(LoginActivity.this, errorMessage, () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // If the decoded reply does not parse or has no responseData, the raw response is
                // shown and none of the static or stored state changes.
                String decryptData = JwtSecurity.decodeToJSON("", response.toString());
                LoginResponse result = VolleyUtils.parseGsonResponse(decryptData, LoginResponse.class);
                if (result == null || result.getResponseData() == null) {
                    CommonUtil.okAlert(LoginActivity.this, response.toString(), () -> {
                    });
                    return;
                }
                // Static state is filled before routing, because the screens opened by
                // handleNextStep read it.
                loginResponse = result;
                theUserName = userId;
                CommonUtil.username = userId;
                CommonUtil.LOGIN_WITH_DIFFERENT_USER = false;

                ResponseData responseData = loginResponse.getResponseData();
                CommonUtil.totalBalances = responseData.isShowTotalBalance();
                CommonUtil.billPayStatus = responseData.isBillPayStatus();
                editor = settings.edit();
                // Clearing the different-user flag lets the next launch prefill the ID. lastLogin
                // is overwritten only when the reply carries one, and commit writes synchronously
                // before navigation.
                editor.putBoolean(CommonUtil.DIFFERENT_USER, false);
                editor.putString("custName", responseData.getCustomerName());
                if (responseData.getLastLogin() != null) {
                    editor.putString("lastLogin", responseData.getLastLogin());
                }
                editor.commit();

                editTextPassword.setText("");
                editTextMpin.setText("");
                // The decoded text is passed on because the OTP and first-login branches parse it
                // again.
                handleNextStep(responseData.getNextStep(), decryptData);
            }
        });
    }

    /**
     * A null nextStep becomes "" and falls to the last branch, which shows the server message or
     * else the step text. Only the accounts and biometric steps save the user ID, and matching
     * ignores case, so "OTP" takes the OTP branch.
     */
    private void handleNextStep(String nextStep, String decryptData) {
        if (nextStep == null) {
            nextStep = "";
        }
        if (nextStep.equalsIgnoreCase(NEXT_ACC_OVERVIEW)) {
            saveUserId();
            goToAccounts();
        } else if (nextStep.equalsIgnoreCase(NEXT_OTP)) {
            Intent intent = new Intent(LoginActivity.this, EnterOtpActivity.class);
            intent.putExtra("otpForService", readOtpForService(decryptData));
            intent.putExtra("from", "loginActivity");
            startActivity(intent);
        } else if (nextStep.equalsIgnoreCase(NEXT_MFA)) {
            Intent intent = new Intent(LoginActivity.this, LoginSecurityQuestionsActivity.class);
            intent.putExtra("rememberDevice", checkBoxRememberDevice.isChecked());
            intent.putExtra("fingerPrintEnabled", fingerPrintLogin);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
        } else if (nextStep.equalsIgnoreCase(NEXT_FIRST_LOGIN)) {
            policyresponse = VolleyUtils.parseGsonResponse(decryptData, PolicyResponse.class);
            startActivity(new Intent(LoginActivity.this, UserIDSetup.class));
            overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
        } else if (nextStep.equalsIgnoreCase(NEXT_BIOMETRIC)) {
            saveUserId();
            startFingerprintAuthentication();
        } else {
            String message = loginResponse.getResponseData().getMessage();
            CommonUtil.okAlert(LoginActivity.this, message != null ? message : nextStep, () -> {
            });
        }
    }

    /**
     * Looks for otpForService directly under responseData, then under responseData.response;
     * returns "" when neither is present or the JSON fails to parse.
     */
    private String readOtpForService(String decryptData) {
        try {
            JSONObject responseObject = new JSONObject(decryptData).getJSONObject("responseData");
            if (responseObject.has("otpForService")) {
                return responseObject.getString("otpForService");
            }
            if (responseObject.has("response")) {
                return responseObject.getJSONObject("response").optString("otpForService", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stores theUserName, which onResponse set, so the next onCreate prefills it and can offer
     * MPIN and fingerprint login.
     */
    private void saveUserId() {
        editor = settings.edit();
        editor.putString(CommonUtil.USERID, theUserName);
        editor.commit();
    }

    private void goToAccounts() {
        // After a forgot-MPIN login, MPIN setup replaces the accounts screens and this activity
        // closes.
        if (forgotMPIN) {
            Intent intent = new Intent(LoginActivity.this, MPINSetupActivity.class);
            intent.putExtra("fromForgetMpin", true);
            startActivity(intent);
            finish();
            return;
        }
        ResponseData responseData = loginResponse.getResponseData();
        // CUAccountOverView opens only when the role is "CUMember" and geo is "US", both compared
        // ignoring case; every other combination goes to AccountsActivity with the fromLogin
        // extra.
        if (responseData.getCustomerRole() != null && responseData.getCustomerRole().equalsIgnoreCase("CUMember")
                && responseData.getGeo() != null && responseData.getGeo().equalsIgnoreCase("US")) {
            startActivity(new Intent(LoginActivity.this, CUAccountOverView.class));
        } else {
            Intent intent = new Intent(LoginActivity.this, AccountsActivity.class);
            intent.putExtra(CommonUtil.fromLogin, "login");
            startActivity(intent);
        }
        // Finishing removes the login screen from the back stack after the accounts screen starts.
        overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
        finish();
    }

    /**
     * Returns false below API 23, when there is no fingerprint service, when USE_FINGERPRINT is
     * not granted, or when there is no sensor or no enrolled fingerprint.
     */
    private boolean isFingerprintAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    private void startFingerprintAuthentication() {
        if (!isFingerprintAvailable()) {
            CommonUtil.okAlert(LoginActivity.this, getResources().getString(R.string.fingerprint_not_available), () -> {
            });
            return;
        }
        // This repeats the API-level check from isFingerprintAvailable so that the
        // FingerprintManager calls below stay guarded by a visible version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            FingerprintHandler fingerprintHandler = new FingerprintHandler(LoginActivity.this);
            fingerprintHandler.startAuth(fingerprintManager, null);
            CommonUtil.okAlert(LoginActivity.this, getResources().getString(R.string.fingerprint_touch_sensor), () -> {
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity in this task instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts outside the focused text field clears its focus and hides the
        // keyboard. The event still goes to super, so the tapped view handles it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
