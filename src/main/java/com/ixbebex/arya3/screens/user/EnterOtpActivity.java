/*
 * Collects a one-time password in up to eight single-character boxes and sends it to the server
 * for the service named in the launching intent. The number of visible boxes comes from the init
 * response's OTP length, and a countdown built from the OTP time validator decides when Continue
 * is replaced by a resend link. On submit, getOTP joins the visible boxes and either validateOTP
 * or AccountTransferValidateOTP posts it inside the shared data/data2/data3 envelope. The response
 * handlers then use the fromMpin flags and the "from" extra to update shared preferences, set a
 * result code or open the next screen.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.jwt.internal.com.fasterxml.jackson.databind.ObjectMapper;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.acctransferresponse.AccTransResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.otpResponse.OTPSuccess;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterOtpActivity extends AppCompatActivity {

    private static final String TAG = EnterOtpActivity.class.getSimpleName();
    /**
     * layoutOTP holds the digit boxes and is made visible for every M-PIN flow in onCreate.
     */
    private LinearLayout layoutOTP, layoutMpinOTP;
    private EditText editTextOne, editTextTwo, editTextThree, editTextFour,
            editTextFive, editTextSix, editTextSeven, editTextEight;
    private TextView txtContinue, txtMpinContinue;
    /**
     * Compared with "4" to "8" in getEditTexts; any other value leaves the boxes' visibility as
     * the layout set it.
     */
    private String otpLength;
    /**
     * Read once from intent extras; they pick the M-PIN layout in onCreate and the screen opened
     * after validation in both response handlers.
     */
    private boolean fromMpinSetupActivity, fromMpinForgot, fromMpinDeRegistration;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Result of the last successful validateOTP call; the M-PIN branches read the validation
     * factor and XFactor from it.
     */
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;
    public static String orderChecksSuccess = "";
    private TextView tittleBar;
    private ImageView backArrow;
    private String otp;
    /**
     * Sent as "otpService" by resendOTP and both validation methods; "forgotPassword" switches
     * validateOTP to a separate endpoint and user id, and "fundsTransfer" together with
     * AccountTransfer selects AccountTransferValidateOTP.
     */
    String otpService = "";
    /**
     * Name of the calling screen, matched case-insensitively in validateOTP to choose the alert
     * type and where to go after a reply.
     */
    String from = "";
    /**
     * User id sent in the forgotPassword flow, where the login response is not used.
     */
    String forgotPassOtpUserId = "";
    private RelativeLayout layoutPopUpParent;

    /**
     * When this equals "AccountTransfer" (ignoring case) and the service is fundsTransfer,
     * submitOTP sends the code through AccountTransferValidateOTP.
     */
    private String AccountTransfer = "";
    private String otpService_from_AccountTransfer = "";
    AccTransResponse accTransResponse;
    Dialog dialog_show;
    ImageView imgActionBarBack;
    TextView otp_timer_txt, resend_txtContinue;
    /**
     * The running countdown. Each callOTPTimer call replaces it, and cancel() and onDestroy stop
     * it through this reference.
     */
    CountDownTimer cdt = null;
    /**
     * OTP validity in seconds, kept as text because it comes from the server responses as a
     * string.
     */
    String otpTimeCount = "";
    /**
     * Countdown length in milliseconds. It stays 0 when otpTimeCount does not parse as an integer.
     */
    int OTPTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_enter_otp);

            // Shared preferences where validateOTP stores or removes the M-PIN validation factor,
            // XFACTOR and userId.
            settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (getIntent().hasExtra("AccountTransfer")) {
                AccountTransfer = getIntent().getStringExtra("AccountTransfer");
            }
            if (getIntent().hasExtra("otpService_from_AccountTransfer")) {
                // Both extras write otpService, and otpForService is read second, so it wins when
                // an intent carries both.
                otpService = getIntent().getStringExtra("otpService_from_AccountTransfer");
            }
            if (getIntent().hasExtra("otpForService")) {
                otpService = getIntent().getStringExtra("otpForService");
            }
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");

            }
            if (getIntent().hasExtra("forgotPassOtpUserId")) {
                forgotPassOtpUserId = getIntent().getStringExtra("forgotPassOtpUserId");
            }
            // Starts from the init response value, which the concatenation turns into a String.
            // The login response value overrides it when a logged-in response exists and carries
            // one.
            otpTimeCount = "" + SplashScreenActivity.initResponse.getOTPTimeValidator();
            if (LoginActivity.loginResponse != null && LoginActivity.loginResponse.getResponseData().getOTPTimeValidator() != null) {
                otpTimeCount = LoginActivity.loginResponse.getResponseData().getOTPTimeValidator();
            }
            try {
                // Converts seconds to milliseconds, for example "120" gives 120000. On a parse
                // failure OTPTime keeps 0, and an Android CountDownTimer of 0 ms finishes at once,
                // so the resend link appears immediately.
                OTPTime = Integer.parseInt(otpTimeCount) * 1000;
            } catch (NumberFormatException e) {
                System.out.println("Could not parse:====" + e);
            }
            // Each flag defaults to false when its extra is absent; note the hyphenated key for
            // de-registration.
            fromMpinSetupActivity = getIntent().getBooleanExtra("fromMpinSetupActivity", false);
            fromMpinForgot = getIntent().getBooleanExtra("fromMpinForgot", false);
            fromMpinDeRegistration = getIntent().getBooleanExtra("fromMpinDe-Registration", false);
            txtMpinContinue = findViewById(R.id.txtMpinContinue);
            txtContinue = findViewById(R.id.txtContinue);
            layoutOTP = findViewById(R.id.layoutOTP);
            layoutMpinOTP = findViewById(R.id.layoutMpinOTP);
            // Kept local because it is only hidden, in the M-PIN flows below.
            EditText edtEnterMpinOTP = findViewById(R.id.edtEnterMpinOTP);
            editTextOne = findViewById(R.id.editTextOne);
            editTextTwo = findViewById(R.id.editTextTwo);
            editTextThree = findViewById(R.id.editTextThree);
            editTextFour = findViewById(R.id.editTextFour);
            editTextFive = findViewById(R.id.editTextFive);
            editTextSix = findViewById(R.id.editTextSix);
            editTextSeven = findViewById(R.id.editTextSeven);
            editTextEight = findViewById(R.id.editTextEight);
            tittleBar = findViewById(R.id.textViewBarTitle);
            backArrow = findViewById(R.id.imgBtnBackAddRecipients);
            layoutPopUpParent = findViewById(R.id.layoutPopUpParent);
            otp_timer_txt = (TextView) findViewById(R.id.otp_timer_txt);
            resend_txtContinue = (TextView) findViewById(R.id.resend_txtContinue);

            // Both stay hidden until the countdown's first tick or its finish changes them.
            otp_timer_txt.setVisibility(View.GONE);
            resend_txtContinue.setVisibility(View.GONE);

            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tittleBar.setText("ONE TIME PASSWORD");
            // getEditTexts hides the boxes beyond this length, so getOTP later skips them.
            otpLength = SplashScreenActivity.initResponse.getOtpLength();
            getEditTexts(otpLength);
            // Every M-PIN flow swaps the Continue button for the M-PIN one and shows the digit
            // boxes instead of the single M-PIN field.
            if (fromMpinSetupActivity || fromMpinDeRegistration || fromMpinForgot) {
                txtContinue.setVisibility(View.GONE);
                txtMpinContinue.setVisibility(View.VISIBLE);
                layoutOTP.setVisibility(View.VISIBLE);
                edtEnterMpinOTP.setVisibility(View.GONE);
            }
            // Every box gets its own watcher instance; each instance reads all eight boxes to
            // decide where focus moves.
            editTextOne.requestFocus();
            editTextOne.addTextChangedListener(new TextWatcher(editTextOne));
            editTextTwo.addTextChangedListener(new TextWatcher(editTextTwo));
            editTextThree.addTextChangedListener(new TextWatcher(editTextThree));
            editTextFour.addTextChangedListener(new TextWatcher(editTextFour));
            editTextFive.addTextChangedListener(new TextWatcher(editTextFive));
            editTextSix.addTextChangedListener(new TextWatcher(editTextSix));
            editTextSeven.addTextChangedListener(new TextWatcher(editTextSeven));
            editTextEight.addTextChangedListener(new TextWatcher(editTextEight));
            // Started after all views are bound, because the timer callbacks write to
            // otp_timer_txt, txtContinue and resend_txtContinue.
            callOTPTimer(OTPTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOTP();
            }
        });
    }

    /* Asks the server for a new OTP of the same service; the countdown starts again and Continue shows. */
    private void resendOTP() {
        // Uses the same envelope as the other requests here: the inner object is encoded with
        // CommonUtil.encryptionKey into "data", a SHA-256 of that key goes in "data2", and a
        // string resource goes in "data3".
        JSONObject postObject = new JSONObject();
        JSONObject postSend = new JSONObject();
        try {
            postObject.accumulate("otpService", otpService);
            postObject.accumulate("isEncrypted", true);
            postSend.accumulate("data", JwtSecurity.encodeJSON(CommonUtil.encryptionKey, postObject));
            postSend.accumulate("data2", JwtSecurity.SHA256(CommonUtil.encryptionKey));
            postSend.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EnterOtpActivity.this, getResources().getString(R.string.BASE_URL) + "resend/otp", postSend, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                // If the error body does not parse as ResponseFailed, the raw body text is shown
                // instead. The screen stays open in either case.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);
                CommonUtil.okAlert(EnterOtpActivity.this, responseFailed == null ? response : responseFailed.getResponseData().getMessage(), () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                // Reuses the duration computed in onCreate. The link is only visible after the
                // previous timer has finished, so no running timer is replaced.
                callOTPTimer(OTPTime);
            }
        });
    }

    /**
     * Shows the boxes needed for the configured length; boxes One to Four are never hidden here.
     * For example, "6" shows Five and Six and hides Seven and Eight. It also sets the otp field to
     * the joined box texts when the box it checks already holds text, which does not happen in
     * onCreate because the boxes start empty.
     */
    private void getEditTexts(String otpLength) {
        try {
            if (otpLength.equals("4")) {
                editTextFive.setVisibility(View.GONE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString();
                }
            } else if (otpLength.equals("5")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if (editTextFive.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString();
                }
            } else if (otpLength.equals("6")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString();
                }
            } else if (otpLength.equals("7")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.GONE);
                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString()
                            + editTextSeven.getText().toString();
                }
            } else if (otpLength.equals("8")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.VISIBLE);
                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString()
                            + editTextSeven.getText().toString() + editTextEight.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OTP Validation when click on continue
     */
    public void submitOTP(View view) {
        try {
            // Only the first four boxes are checked for text; those four are the ones getEditTexts
            // never hides.
            String editTextOneStr = editTextOne.getText().toString().trim();
            String editTextTwoStr = editTextTwo.getText().toString().trim();
            String editTextThreeStr = editTextThree.getText().toString().trim();
            String editTextFourStr = editTextFour.getText().toString().trim();

            if (editTextOneStr.equals("") || editTextTwoStr.equals("") || editTextThreeStr.equals("")
                    || editTextFourStr.equals("")) {
                Toast.makeText(EnterOtpActivity.this, "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            } else {
                /*Checking Account Transfer Fund*/
                if (AccountTransfer.equalsIgnoreCase("AccountTransfer") && otpService.equalsIgnoreCase("fundsTransfer")) {
                    AccountTransferValidateOTP(getOTP());
                } else {
                    validateOTP(getOTP());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this screen.
     */
    public void backToSecurityQuestions(View view) {
        finish();
    }

    /**
     * The extra finish() follows the default back handling, which already closes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Method used to get OTP
     */
    private String getOTP() {
        // Appends the text of each visible box in order and skips hidden ones even if they hold
        // text. For example, with length "5" and boxes holding 1, 2, 3, 4 and 5, the result is
        // "12345".
        StringBuilder sb = new StringBuilder();
        if (editTextOne.getVisibility() == View.VISIBLE)
            sb.append(editTextOne.getText().toString());
        if (editTextTwo.getVisibility() == View.VISIBLE)
            sb.append(editTextTwo.getText().toString());
        if (editTextThree.getVisibility() == View.VISIBLE)
            sb.append(editTextThree.getText().toString());
        if (editTextFour.getVisibility() == View.VISIBLE)
            sb.append(editTextFour.getText().toString());
        if (editTextFive.getVisibility() == View.VISIBLE)
            sb.append(editTextFive.getText().toString());
        if (editTextSix.getVisibility() == View.VISIBLE)
            sb.append(editTextSix.getText().toString());
        if (editTextSeven.getVisibility() == View.VISIBLE)
            sb.append(editTextSeven.getText().toString());
        if (editTextEight.getVisibility() == View.VISIBLE)
            sb.append(editTextEight.getText().toString());

        return sb.toString();
    }

    /**
     * Validates the entered OTP with the server for the current service.
     */

    private void validateOTP(String otp) {
        try {

            // Not cancelable, so the user cannot act until one of the two callbacks dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(EnterOtpActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();

            String URL_LOGIN_USER = getResources().getString(R.string.BASE_URL) + "validate/otp";


            // The forgot-password OTP has its own endpoint. It also uses forgotPassOtpUserId
            // below, because the other services take the user id from LoginActivity.loginResponse,
            // which must be set for them.
            if (otpService.equalsIgnoreCase("forgotPassword")) {
                URL_LOGIN_USER = getResources().getString(R.string.BASE_URL) + "validate/forgot/password/otp";
            }

            JSONObject postObject = new JSONObject();

            try {

                postObject.accumulate("otpService", otpService);

                if (otpService.equalsIgnoreCase("forgotPassword")) {
                    postObject.accumulate("userId", forgotPassOtpUserId);
                } else {
                    postObject.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
                }

                postObject.accumulate("otp", otp);
                postObject.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The inner request is encoded with the shared key. The checksum is a hash of the key
            // itself, not of the payload.
            String UserData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, postObject);
            String ChecksumData = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject PostSend = new JSONObject();

            try {
                PostSend.accumulate("data", UserData);
                PostSend.accumulate("data2", ChecksumData);
                PostSend.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(EnterOtpActivity.this, URL_LOGIN_USER, PostSend, new VolleyResponseListener() {
                @Override
                public void onError(String response) {
                    try {
                        // Dismissed before parsing, so the dialog is gone even if building the
                        // alert throws.
                        progressDialog.dismiss();

                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);

                        // The body did not parse as ResponseFailed, so the raw text is shown. On
                        // OK, the de-registration and setup flows return to accounts, forgot M-PIN
                        // returns to login, and password setup just closes. Any other caller stays
                        // on this screen to retry.
                        if (responseFailed == null) {

                            CommonUtil.okAlert(EnterOtpActivity.this, response, () -> {
                                if (fromMpinDeRegistration) {
                                    finish();
                                    Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                    startActivity(intent);
                                } else if (fromMpinSetupActivity) {
                                    finish();
                                    Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                    startActivity(intent);
                                } else if (fromMpinForgot) {
                                    finish();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (from.equalsIgnoreCase("passwordSetupActivity")) {
                                    finish();
                                }
                            });

                        } else {

                            // Nothing is shown when the parsed message is null, and the screen
                            // stays as it is. On OK this branch also sends the forgot-password
                            // captcha flow to login with the "forgot" extra.
                            String message = responseFailed.getResponseData().getMessage();

                            if (message != null) {
                                CommonUtil.okAlert(EnterOtpActivity.this, message, () -> {
                                    if (fromMpinSetupActivity) {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    } else if (fromMpinDeRegistration) {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    } else if (fromMpinForgot) {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        startActivity(intent);
                                    } else if (from.equalsIgnoreCase("forgotPasswordCaptchaActivity")) {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        intent.putExtra("forgot", "forgot");
                                        startActivity(intent);
                                    } else if (from.equalsIgnoreCase("passwordSetupActivity")) {
                                        finish();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();

                    try {
                        progressDialog.dismiss();
                        // Decodes the server reply before parsing it. If parsing yields null, no
                        // branch runs and the user stays here with the dialog dismissed.
                        String dtphny = JwtSecurity.decodeToJSON("", response.toString());

                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(dtphny, MpinRegisterSucessResponseModel.class);

                        if (mpinRegisterSucessResponseModel != null) {
                            // One editor serves the M-PIN setup and de-registration branches, and
                            // each of those branches commits it.
                            editor = settings.edit();

                            //The situation of M-PIN setup is fromMpinSetupActivity.

                            if (fromMpinSetupActivity) {

                                // Stores the validation factor returned by the server for later
                                // M-PIN use.
                                editor.putString(CommonUtil.mPinValidationFactor, mpinRegisterSucessResponseModel.getResponseData().getMPinValidationFactor());

                                // The server sends this as text, so only the string "true" (any
                                // case) triggers storing a new XFactor.
                                String isSetupNeeded = mpinRegisterSucessResponseModel.getResponseData().getIsXfactorChanged();

                                if (isSetupNeeded.equalsIgnoreCase("true")) {
                                    Object object = mpinRegisterSucessResponseModel.getResponseData().getXFactor();
                                    // Converts the untyped XFactor object into a Map keyed by user
                                    // name. The entry for LoginActivity.theUserName is saved as
                                    // XFACTOR.
                                    Map mapXFactor = new ObjectMapper().convertValue(object, Map.class);
                                    // If the map or the user name is null, no alert is shown and
                                    // the screen stays open, though the validation factor is still
                                    // committed below.
                                    if (mapXFactor != null && LoginActivity.theUserName != null && editor != null) {
                                        if (mapXFactor.get(LoginActivity.theUserName) != null) {
                                            editor.putString(CommonUtil.XFACTOR, mapXFactor.get(LoginActivity.theUserName).toString());
                                        }

                                        // Stored even when the map has no entry for this user.
                                        editor.putString("userId", LoginActivity.theUserName);

                                        CommonUtil.okAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), () -> {
                                            finish();
                                            Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                            startActivity(intent);
                                        });
                                    }
                                } else {
                                    CommonUtil.okAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    });
                                }

                                // Runs right after okAlert returns, so the preferences are written
                                // before the user taps OK and the accounts screen opens.
                                editor.commit();
                            } else if (fromMpinDeRegistration) {
                                // De-registration drops the stored validation factor and commits
                                // immediately, before the alert is shown.
                                editor.remove(CommonUtil.mPinValidationFactor);
                                editor.commit();
                                CommonUtil.okAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), () -> {
                                    finish();
                                    Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                    startActivity(intent);
                                });

                            } else if (fromMpinForgot) {
                                // Clears the shared forgot-M-PIN flag before returning to login;
                                // no alert is shown in this flow.
                                LoginActivity.forgotMPIN = false;
                                finish();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (from.equalsIgnoreCase("checkOrders")) {
                                    // An order check acts only when the reply status is 200. The
                                    // listed status codes go to callNation for the region alert,
                                    // and any other code shows the message and closes the screen.
                                    if (mpinRegisterSucessResponseModel.getStatus() == 200) {
                                        if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("780")) {
                                            callNation();
                                        } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("785")) {
                                            callNation();
                                        } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("787")) {
                                            callNation();
                                        } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase(" 2420")) {
                                            callNation();
                                        } else {
                                            // Closes without setting a result, unlike callNation,
                                            // which sets 102 or 103.
                                            CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                                finish();
                                            });
                                        }
                                    }
                                } else if (from.equalsIgnoreCase("stopPayments")) {
                                    /* showing success Dialog*/
                                    CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                        /* here on click of ok in alert dialog.*/
                                        setResult(301);
                                        finish();
                                    });
                                } else if (from.equalsIgnoreCase("forgotPasswordCaptchaActivity")) {
                                    // After a forgot-password OTP, login opens with the "forgot"
                                    // extra set.
                                    CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        intent.putExtra("forgot", "forgot");
                                        startActivity(intent);
                                    });
                                } else if (from.equalsIgnoreCase("passwordSetupActivity")) {
                                    CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        // Tells AccountsActivity that the user came from a
                                        // password change.
                                        intent.putExtra("fromChangePassword", true);
                                        startActivity(intent);
                                    });
                                } else if (from.equalsIgnoreCase("PasswordSetupActivityFirstTime")) {
                                    CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    });
                                } else if (from.equalsIgnoreCase("checkOrders") || from.equalsIgnoreCase("stopPayments")) {
                                } else {

                                    // Any other caller, including an empty "from", shows the
                                    // success message and then opens accounts.
                                    CommonUtil.showCustomAlert(EnterOtpActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused text box, clears its focus and hides the keyboard.
        // The event is then dispatched as usual whatever happens here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Compares the raw touch position, as an int, with the box's global visible
                // rectangle.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : " + 1234546789);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void aryaLogOut() {
        try {
            // Posts a logout request in the same encoded envelope. Both callbacks dismiss the
            // dialog, and neither changes screen state.
            String URL_OTP_LOGOUT = getResources().getString(R.string.BASE_URL) + "logout";
            final ProgressDialog progressDialog = new ProgressDialog(EnterOtpActivity.this);
            progressDialog.setMessage("Logging Out Please Wait....");

            JSONObject postObject = new JSONObject();


            try {
                postObject.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            String UserData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, postObject);
            String ChecksumData = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject PostSend = new JSONObject();

            try {
                PostSend.accumulate("data", UserData);
                PostSend.accumulate("data2", ChecksumData);
                PostSend.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {

            }

            VolleyUtils.requestPostJSON(EnterOtpActivity.this, URL_OTP_LOGOUT, PostSend, new VolleyResponseListener() {
                @Override
                public void onError(String response) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // The decoded result is not kept; only the dialog is dismissed.
                    JwtSecurity.decodeToJSON("", response.toString());
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void AccountTransferValidateOTP(String otp) {
        final ProgressDialog progressDialog = new ProgressDialog(EnterOtpActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        // Uses the same validate endpoint as validateOTP, but always takes the user id from the
        // login response. It also adds an empty "data" field to the inner object.
        String URL_OTP_SEND = getResources().getString(R.string.BASE_URL) + "validate/otp";
        JSONObject postObject = new JSONObject();
        try {
            postObject.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            postObject.accumulate("otpService", otpService);
            postObject.accumulate("otp", otp);
            postObject.accumulate("isEncrypted", true);
            postObject.accumulate("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String UserData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, postObject);
        String ChecksumData = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject PostSend = new JSONObject();

        try {
            PostSend.accumulate("data", UserData);
            PostSend.accumulate("data2", ChecksumData);
            PostSend.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EnterOtpActivity.this, URL_OTP_SEND, PostSend, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                // Errors only raise an alert with no navigation, so the user can correct the code
                // and submit again.
                progressDialog.dismiss();

                try {
                    progressDialog.dismiss();
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);

                    if (responseFailed == null) {
                        CommonUtil.okAlert(EnterOtpActivity.this, response, () -> {
                        });
                    } else {
                        String message = responseFailed.getResponseData().getMessage();
                        if (message != null) {
                            CommonUtil.okAlert(EnterOtpActivity.this, message, () -> {
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                try {
                    progressDialog.dismiss();
                    // The reply is parsed as OTPSuccess, and its status is compared as the string
                    // "200". Any other status dismisses the dialog with nothing shown.
                    String dtphny = JwtSecurity.decodeToJSON("eee", response.toString());
                    OTPSuccess otpSuccess = VolleyUtils.parseGsonResponse(dtphny, OTPSuccess.class);
                    String responseStatus = otpSuccess.getStatus();
                    String message = otpSuccess.getResponseData().getMessage();
                    if (responseStatus.equalsIgnoreCase("200")) {
                        showCustomDialog(EnterOtpActivity.this, message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Shows the cheque order in-progress alert for the user's region

    private void callNation() {

        String message;

        // Geo must be present in the login response. "IN" returns result 102 and "US" returns 103
        // to the caller. Any other region shows no alert and the screen stays open.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {

            message = getResources().getString(R.string.orderchequeisinprogress_orderchequebook);

            CommonUtil.okAlert(EnterOtpActivity.this, message, () -> {
                setResult(102);
                finish();
            });

        } else if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {

            message = getResources().getString(R.string.orderchequeisinprogress_orderchequebook);

            CommonUtil.okAlert(EnterOtpActivity.this, message, () -> {
                setResult(103);
                finish();
            });

        }

    }

    /**
     * Shows the transfer success message in a full-width dialog with a transparent window
     * background. Its Done button closes this screen and opens accounts.
     */
    private void showCustomDialog(Activity contexts, String message) {
        dialog_show = new Dialog(contexts);
        dialog_show.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //layout of the dialog to display

        dialog_show.setContentView(R.layout.acnt_trnsfr_otp_succes_popup);

        //to maintain layout parameters

        dialog_show.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        //Background should be translucent color

        dialog_show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both views come from the dialog's own layout, so they are looked up on dialog_show, not
        // on the activity.
        TextView txtAccTransSuccessMsg =  dialog_show.findViewById(R.id.txtAccTransSuccessMsg);
        Button acnt_trnsfer_otp_done_btn =  dialog_show.findViewById(R.id.acnt_trnsfer_otp_done_btn);
        txtAccTransSuccessMsg.setText(message);
        acnt_trnsfer_otp_done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(getApplicationContext(),AccountsActivity.class);
                startActivity(i);

            }
        });
        dialog_show.show();
    }

    public void callOTPTimer(int OTPTime) {
        // Ticks once a second. Each tick shows the remaining whole seconds, dropping the fraction
        // (29400 ms shows 29), and keeps Continue visible and resend hidden.
        cdt = new CountDownTimer(OTPTime, 1000) {

            public void onTick(long millisUntilFinished) {
                otp_timer_txt.setVisibility(View.VISIBLE);
                otp_timer_txt.setText("Seconds remaining: " + millisUntilFinished / 1000);
                txtContinue.setVisibility(View.VISIBLE);
                resend_txtContinue.setVisibility(View.GONE);
            }

            // When time runs out, Continue is hidden and resend shown, so an expired code cannot
            // be submitted from this button.
            public void onFinish() {
                otp_timer_txt.setText("Seconds remaining: 00");
                txtContinue.setVisibility(View.GONE);
                resend_txtContinue.setVisibility(View.VISIBLE);
                // Inside this anonymous CountDownTimer, the unqualified call resolves to the
                // timer's own inherited cancel(), not the activity's cancel() method.
                cancel();
            }
        }.start();
    }

    /**
     * Stops the current countdown if one was started; cdt stays null until callOTPTimer runs.
     */
    public void cancel() {
        if (cdt != null) {
            cdt.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks do not update views after the activity is
        // destroyed.
        if (cdt != null) {
            cdt.cancel();
        }
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }

    /**
     * Shares its simple name with android.text.TextWatcher, which is why the interface is fully
     * qualified. The constructor ignores its view, so every instance reads all eight boxes the
     * same way.
     */
    public class TextWatcher implements android.text.TextWatcher {

        public TextWatcher (View view){}

        /**
         * Moves focus to the next box when a digit is entered and back
         * to the previous one when a box is cleared.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // The checks run from box One upward, and each later request overrides the earlier
            // one. For example, with One to Three filled, focus moves to Two, then Three, and ends
            // on Four. Hidden boxes do not take focus, since Android does not focus views that are
            // not visible.
            if(editable.length()==1){

                if (editTextOne.length() == 1) {
                    editTextTwo.requestFocus();
                }

                if (editTextTwo.length() == 1) {
                    editTextThree.requestFocus();
                }

                if (editTextThree.length() == 1) {
                    editTextFour.requestFocus();
                }

                if (editTextFour.length() == 1) {
                    editTextFive.requestFocus();
                }

                if (editTextFive.length() == 1) {
                    editTextSix.requestFocus();
                }
                if (editTextSix.length() == 1) {
                    editTextSeven.requestFocus();
                }

                if (editTextSeven.length() == 1) {
                    editTextEight.requestFocus();
                }

            }else if (editable.length() == 0) {

                if (editTextEight.length() == 0) {
                    editTextSeven.requestFocus();
                }

                if (editTextSeven.length() == 0) {
                    editTextSix.requestFocus();
                }
               if (editTextSix.length() == 0) {
                    editTextFive.requestFocus();
                }

                if(editTextFive.length() == 0) {
                    editTextFour.requestFocus();
                }

                if(editTextFour.length() == 0) {
                    editTextThree.requestFocus();
                }

                if(editTextThree.length()==0){
                    editTextTwo.requestFocus();
                }
                if(editTextTwo.length()==0){
                    editTextOne.requestFocus();
                }

            }

        }

        /**
         * No action is needed before or during a change; only the final text decides the focus
         * move.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

    }
}
