/*
 * Collects a four-digit M-PIN (typed twice when a confirmation row is shown) and sends it to the
 * server to register it, reset it or de-register it, depending on intent flags and the M-PIN
 * validation factor held in the default shared preferences. The choice is made in the text
 * watchers of the fourth box of each row, which rebuild the shared mPin and confirmMPin builders
 * on every change. Each of the three request methods, on a decodable reply, stores the reply in
 * the static mpinRegistrationResponseModel and opens an OTP dialog. The dialog's continue button
 * calls validateOTP, which reads the OTP service from that stored reply, so one of the three calls
 * must succeed before an OTP can be checked. A countdown started with each dialog swaps the
 * continue button for a resend button, and resend repeats whichever call matches the current mode.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.jwt.internal.com.fasterxml.jackson.databind.ObjectMapper;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.MPINRegistrationResponseModel.MpinRegistrationResponseModel;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for setting, resetting or de-registering an M-PIN; the mode comes from intent extras read
 * in onCreate plus whether a validation factor is already stored.
 */
public class MPINSetupActivity extends AppCompatActivity {

    private LinearLayout layoutConfirmMpin;
    private ImageView backArrow;
    private TextView tittleBar;
    private TextView txtLoginAndForgetMpin;
    private TextView txtConfirmMpin;
    private TextView txtEnterNewMpin;
    /**
     * Current digits of the first row, rebuilt from scratch by the watchers on the fourth box of
     * each row; the resend handler also reads it for de-registration.
     */
    private StringBuilder mPin;
    /**
     * Current digits of the confirmation row, rebuilt alongside mPin; register and forget calls
     * send this value once it equals mPin.
     */
    private StringBuilder confirmMPin;

    private EditText editTextOne;
    private EditText editTextTwo;
    private EditText editTextThree;
    private EditText editTextFour;

    private EditText editTextConfirmOne;
    private EditText editTextConfirmTwo;
    private EditText editTextConfirmThree;
    private EditText editTextConfirmFour;

    /**
     * Set from the "fromForgetMpin" extra; true routes a completed entry to the forgot/mpin
     * endpoint and, after OTP success, back to the login screen.
     */
    private boolean fromForgetMpin;
    /**
     * With fromNavigationActivity, decides in validateOTP whether the new validation factor is
     * saved and the user is sent to the accounts screen.
     */
    private boolean fromAccountsActivity;
    private boolean fromNavigationActivity;
    /**
     * Validation factor stored by an earlier successful registration; a non-null value makes the
     * watchers send the first row to de-registration instead of registering.
     */
    private String mpinFactor;

    private SharedPreferences settings;
    /**
     * Assigned only when an OTP validation succeeds; every value it puts is written out by commit.
     */
    SharedPreferences.Editor editor;
    public static final String TAG = MPINSetupActivity.class.getSimpleName();
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;

    boolean mpin, confirm;
    /**
     * Latest parsed reply of a register, forget or de-register call; static so it outlives this
     * instance, and validateOTP takes its OTP service value from it.
     */
    public static MpinRegistrationResponseModel mpinRegistrationResponseModel;

    /**
     * Boxes of the OTP dialog; they stay null until DisplayMPINOtpPopUp looks them up, and boxes
     * five to eight are shown or hidden to match the configured OTP length.
     */
    EditText mpin_editTextOne, mpin_editTextTwo, mpin_editTextThree, mpin_editTextFour, mpin_editTextFive, mpin_editTextSix, mpin_editTextSeven, mpin_editTextEight;
    TextView txt_otp_description, mpin_txtContinue, mpin_txtMpinContinue, mpin_otp_timer_txt, mpin_resend_txtContinue;
    /**
     * otpLength holds the length string from the init response, such as "6"; otp is filled by
     * getEditTexts.
     */
    private String otpLength, otp;
    private boolean value = false;
    /**
     * Timer started with each OTP dialog; onDestroy cancels it.
     */
    CountDownTimer cdt = null;
    String otpTimeCount = "";
    /**
     * OTP lifetime in milliseconds, 60000 (60 seconds) unless onCreate reads a value from the
     * login response.
     */
    int OTPTime = 60000;
    /**
     * The OTP dialog on screen, kept so that a resend reply can dismiss it before a new one is
     * shown.
     */
    Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mpinsetup);

        // Must run before any label is changed below, since it binds every view field used here.
        initView();

        // The factor read from these preferences is the one validateOTP writes back after a
        // successful registration.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        mpinFactor = settings.getString(CommonUtil.mPinValidationFactor, null);

        // The three extras default to false when the intent does not carry them.
        fromForgetMpin = getIntent().getBooleanExtra("fromForgetMpin", false);

        fromAccountsActivity = getIntent().getBooleanExtra("fromAccountsActivity", false);

        fromNavigationActivity = getIntent().getBooleanExtra("fromNavigationActivity", false);


        if (fromForgetMpin) {

            tittleBar.setText("MPIN FORGET");

            txtLoginAndForgetMpin.setText("Forgot M-PIN");

        } else {
            tittleBar.setText(R.string.mpim_registeration);
        }


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The de-registration layout is used only when the init response exists, its M-PIN config
        // enables login PIN, a non-empty factor is stored and the screen is not in forget mode.
        if (SplashScreenActivity.initResponse != null) {

            if (SplashScreenActivity.initResponse.getMPinConfig().getIsLoginPinEnabled()) {

                if (mpinFactor != null && mpinFactor.length() > 0 && !fromForgetMpin) {

                    {
                        tittleBar.setText("MPIN DE-REGISTRATION");

                        txtEnterNewMpin.setText("Enter M-PIN");

                        txtLoginAndForgetMpin.setText("DE-Registering M-PIN");

                        // Hiding the confirmation row leaves one row of four boxes, which the
                        // fourth-box watcher sends to de-registration on its own.
                        txtConfirmMpin.setVisibility(View.GONE);

                        layoutConfirmMpin.setVisibility(View.GONE);
                    }


                }

            }


        }


        // Moves focus to box two once box one holds a character; the mpin flag is set on both
        // filling and clearing.
        editTextOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextTwo.requestFocus();
                    mpin = true;
                } else if (s.length() == 0) {
                    mpin = true;
                }
            }
        });
        // On typing, moves on to box three; on clearing, re-enables box one and moves focus back
        // to it, so backspace walks left through the row.
        editTextTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextThree.requestFocus();
                    mpin = true;
                } else if (s.length() == 0) {
                    editTextOne.setEnabled(true);
                    editTextOne.requestFocus();
                    mpin = true;
                }
            }
        });
        // Same forward and backward focus handling, between boxes two and four.
        editTextThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextFour.requestFocus();
                    mpin = true;
                } else if (s.length() == 0) {
                    editTextTwo.setEnabled(true);
                    editTextTwo.requestFocus();
                    mpin = true;
                }

            }
        });
        // Completion point of the first row: after each change it rebuilds both builders and, when
        // the first row is full, picks the request by mode.
        editTextFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus only jumps to the confirmation row when that row is visible; in the
                // de-registration layout focus stays on this box.
                if (s.length() == 1) {
                    if (layoutConfirmMpin.getVisibility() == View.VISIBLE) {
                        editTextConfirmOne.requestFocus();
                        mpin = true;
                    }

                } else if (s.length() == 0) {
                    editTextThree.setEnabled(true);
                    editTextThree.requestFocus();
                    mpin = true;
                }

                // Fresh builders on every change keep the values in step with the boxes, including
                // after a digit is deleted; each box's text is trimmed before appending.
                mPin = new StringBuilder();
                confirmMPin = new StringBuilder();
                mPin.append(editTextOne.getText().toString().trim())
                        .append(editTextTwo.getText().toString().trim())
                        .append(editTextThree.getText().toString().trim())
                        .append(editTextFour.getText().toString().trim());

                confirmMPin.append(editTextConfirmOne.getText().toString().trim())
                        .append(editTextConfirmTwo.getText().toString().trim())
                        .append(editTextConfirmThree.getText().toString().trim())
                        .append(editTextConfirmFour.getText().toString().trim());

                // Nothing is sent until the four first-row boxes together hold four characters.
                if (mPin.toString().length() == 4) {


                    // Registration path: no stored factor and not resetting. Both rows must be
                    // full and equal; for example "1234" and "1234" calls registerMPIN("1234"),
                    // while "1234" and "1243" shows the mismatch toast.
                    if (!fromForgetMpin && mpinFactor == null) {

                        if (confirmMPin.toString().length() == 4) {

                            if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {

                                registerMPIN(confirmMPin.toString());

                            } else {
                                Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } else if (!fromForgetMpin && mpinFactor != null) {

                        deRegisterMpinCall(mPin.toString());

                    } else if (fromForgetMpin) {

                        if (confirmMPin.toString().length() == 4) {

                            if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {

                                forgetMpinCall(confirmMPin.toString());

                            } else {
                                Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                            }


                        }
                    } else {
                        if (fromNavigationActivity && mpinFactor == null) {
                            if (confirmMPin.toString().length() == 4) {
                                if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {
                                    registerMPIN(confirmMPin.toString());
                                } else {
                                    Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }


                }
            }
        });

        // Typing moves to the next confirmation box; clearing the first confirmation box sends
        // focus back to box four of the first row, so backspace continues across rows.
        editTextConfirmOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextConfirmTwo.requestFocus();
                    confirm = true;
                } else if (s.length() == 0) {
                    editTextFour.setEnabled(true);
                    editTextFour.requestFocus();
                    confirm = true;
                }
            }
        });
        // Same forward and backward focus handling, between confirmation boxes one and three.
        editTextConfirmTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextConfirmThree.requestFocus();
                    confirm = true;
                } else if (s.length() == 0) {
                    editTextConfirmOne.setEnabled(true);
                    editTextConfirmOne.requestFocus();
                    confirm = true;
                }
            }
        });
        // Same handling, between confirmation boxes two and four.
        editTextConfirmThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    editTextConfirmFour.requestFocus();
                    confirm = true;
                } else if (s.length() == 0) {
                    editTextConfirmTwo.setEnabled(true);
                    editTextConfirmTwo.requestFocus();
                    confirm = true;
                }
            }
        });
        // Repeats the first row's decision so that the request fires from whichever row is
        // finished last; typing the first row and then the confirmation row triggers it here.
        editTextConfirmFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    confirm = true;
                } else if (s.length() == 0) {
                    editTextConfirmThree.setEnabled(true);
                    editTextConfirmThree.requestFocus();
                    confirm = true;
                }

                // Rebuilt from all eight boxes just as in the first-row watcher, so both watchers
                // compare the same current contents.
                mPin = new StringBuilder();
                confirmMPin = new StringBuilder();
                mPin.append(editTextOne.getText().toString().trim())
                        .append(editTextTwo.getText().toString().trim())
                        .append(editTextThree.getText().toString().trim())
                        .append(editTextFour.getText().toString().trim());

                confirmMPin.append(editTextConfirmOne.getText().toString().trim())
                        .append(editTextConfirmTwo.getText().toString().trim())
                        .append(editTextConfirmThree.getText().toString().trim())
                        .append(editTextConfirmFour.getText().toString().trim());

                // Same mode branches as in the first-row watcher; with the confirmation row hidden
                // in de-registration layout, this watcher does not receive input.
                if (mPin.toString().length() == 4) {
                    if (!fromForgetMpin && mpinFactor == null) {
                        if (confirmMPin.toString().length() == 4) {
                            if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {
                                registerMPIN(confirmMPin.toString());
                            } else {
                                Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (!fromForgetMpin && mpinFactor != null) {
                        deRegisterMpinCall(mPin.toString());
                    } else if (fromForgetMpin) {
                        if (confirmMPin.toString().length() == 4) {
                            if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {
                                forgetMpinCall(confirmMPin.toString());
                            } else {
                                Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (fromNavigationActivity && mpinFactor == null) {
                            if (confirmMPin.toString().length() == 4) {
                                if (mPin.toString().equalsIgnoreCase(confirmMPin.toString())) {
                                    registerMPIN(confirmMPin.toString());
                                } else {
                                    Toast.makeText(MPINSetupActivity.this, "MPIN and Confirm MPIN did not match", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Overrides the default OTP lifetime with the login response's value in seconds; "90"
        // gives 90000 ms, and a non-numeric value leaves the previous figure in place.
        if (LoginActivity.loginResponse != null && LoginActivity.loginResponse.getResponseData() != null && LoginActivity.loginResponse.getResponseData().getOTPTimeValidator() != null) {
            otpTimeCount = LoginActivity.loginResponse.getResponseData().getOTPTimeValidator();
            try {
                OTPTime = Integer.parseInt(otpTimeCount) * 1000;
            } catch (NumberFormatException e) {
                System.out.println("Could not parse:====" + e);
            }
        }


    }

    /**
     * Binds the views of the main layout; called from onCreate right after setContentView.
     */
    private void initView() {
        txtEnterNewMpin = findViewById(R.id.txtEnterNewMpin);
        layoutConfirmMpin = findViewById(R.id.layoutConfirmMpin);
        txtConfirmMpin = findViewById(R.id.txtConfirmMpin);
        txtLoginAndForgetMpin = findViewById(R.id.txtLoginAndForgetMpin);
        backArrow = findViewById(R.id.imgBtnBackAddRecipients);
        tittleBar = findViewById(R.id.textViewBarTitle);
        editTextOne = findViewById(R.id.editTextOne);
        editTextTwo = findViewById(R.id.editTextTwo);
        editTextThree = findViewById(R.id.editTextThree);
        editTextFour = findViewById(R.id.editTextFour);
        editTextConfirmOne = findViewById(R.id.editTextConfirmOne);
        editTextConfirmTwo = findViewById(R.id.editTextConfirmTwo);
        editTextConfirmThree = findViewById(R.id.editTextConfirmThree);
        editTextConfirmFour = findViewById(R.id.editTextConfirmFour);
    }

    /**
     * Sends the entered M-PIN to the register/mpin endpoint and, on a decodable reply, opens the
     * OTP dialog. LoginActivity.loginResponse must already hold response data, since the user id
     * is read from it.
     */
    private void registerMPIN(String mpin) {

        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        // The progress dialog cannot be dismissed by the user, so it stays until a callback closes
        // it.
        progressDialog1.setCancelable(false); // set cancelable to false
        progressDialog1.setMessage("Sending Request Please Wait..."); // set message
        progressDialog1.show(); // show progress dialog

        String url = getResources().getString(R.string.BASE_URL) + "register/mpin";
        // Inner payload with user id, M-PIN and isEncrypted flag; it is not sent as is but encoded
        // below.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            dataJsonObject.accumulate("mpin", mpin);
            dataJsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The inner JSON is encoded with JwtSecurity using the shared key, and data2 carries the
        // key's SHA-256; these go in an envelope with a third value from resources, the same
        // envelope used by every request in this class.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataJsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(MPINSetupActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Error bodies are first parsed as ResponseFailed; if that yields null the raw
                // message is shown, otherwise the server's own message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog1.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(MPINSetupActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(MPINSetupActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog1.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog1.dismiss();
                // The decoded reply is parsed into the static model that validateOTP reads the OTP
                // service from.
                String jsonResponse = JwtSecurity.decodeToJSON("", response.toString());
                mpinRegistrationResponseModel = VolleyUtils.parseGsonResponse(jsonResponse, MpinRegistrationResponseModel.class);
                // A non-null decoded reply opens a new OTP dialog; any dialog still showing, such
                // as on a resend, is dismissed first so only one is on screen.
                if (jsonResponse != null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DisplayMPINOtpPopUp(MPINSetupActivity.this);
                }
            }
        });
    }

    /**
     * Empties all eight M-PIN boxes and puts focus back on the first box.
     */
    private void clear() {
        editTextOne.setText("");
        editTextTwo.setText("");
        editTextThree.setText("");
        editTextFour.setText("");
        editTextConfirmOne.setText("");
        editTextConfirmTwo.setText("");
        editTextConfirmThree.setText("");
        editTextConfirmFour.setText("");
        editTextOne.requestFocus();
    }

    /**
     * Reset request to forgot/mpin: same envelope and callbacks as registration, plus the
     * validation factor returned by CommonUtil.getMPinFactor.
     */
    private void forgetMpinCall(String mpin) {

        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setCancelable(false); // set cancelable to false
        progressDialog1.setMessage("Sending Request Please Wait..."); // set message
        progressDialog1.show(); // show progress dialog

        String url = getResources().getString(R.string.BASE_URL) + "forgot/mpin";
        JSONObject jsonObjectData = new JSONObject();
        try {
            jsonObjectData.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            jsonObjectData.accumulate("mpin", mpin);
            jsonObjectData.accumulate("mPinValidationFactor", CommonUtil.getMPinFactor(MPINSetupActivity.this));
            jsonObjectData.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(MPINSetupActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog1.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(MPINSetupActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(MPINSetupActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog1.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog1.dismiss();
                String jsonResponse = JwtSecurity.decodeToJSON("", response.toString());
                mpinRegistrationResponseModel = VolleyUtils.parseGsonResponse(jsonResponse, MpinRegistrationResponseModel.class);
                if (jsonResponse != null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DisplayMPINOtpPopUp(MPINSetupActivity.this);
                }
            }
        });
    }

    /**
     * De-registration request to deregister/mpin with the first-row M-PIN and the validation
     * factor; its reply is handled exactly as in the other two requests.
     */
    private void deRegisterMpinCall(String mpin) {

        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setCancelable(false); // set cancelable to false
        progressDialog1.setMessage("Sending Request Please Wait..."); // set message
        progressDialog1.show(); // show progress dialog

        String url = getResources().getString(R.string.BASE_URL) + "deregister/mpin";
        JSONObject jsonObjectData = new JSONObject();
        try {
            jsonObjectData.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            jsonObjectData.accumulate("mpin", mpin);
            jsonObjectData.accumulate("mPinValidationFactor", CommonUtil.getMPinFactor(MPINSetupActivity.this));
            jsonObjectData.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", data);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(MPINSetupActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog1.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(MPINSetupActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(MPINSetupActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog1.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog1.dismiss();
                String jsonResponse = JwtSecurity.decodeToJSON("", response.toString());
                mpinRegistrationResponseModel = VolleyUtils.parseGsonResponse(jsonResponse, MpinRegistrationResponseModel.class);
                if (jsonResponse != null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DisplayMPINOtpPopUp(MPINSetupActivity.this);
                }
            }
        });
    }

    /**
     * Handler of the dialog's continue button: only the first four OTP boxes are required to be
     * non-empty before the visible boxes are joined and sent. Any exception, for example when the
     * boxes have not been bound yet, is caught and printed.
     */
    public void submitOTP() {
        try {
            String stEtOne = mpin_editTextOne.getText().toString().trim();
            String stEtTwo = mpin_editTextTwo.getText().toString().trim();
            String stEtThree = mpin_editTextThree.getText().toString().trim();
            String stEtFour = mpin_editTextFour.getText().toString().trim();
            if (stEtOne.equals("") || stEtTwo.equals("") || stEtThree.equals("") || stEtFour.equals("")) {
                Toast.makeText(MPINSetupActivity.this, "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            } else {
                String otp = getOTP();
                validateOTP(otp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins only boxes whose visibility is VISIBLE, so the result follows the configured length;
     * with otpLength "6", boxes one to six give a six-character OTP.
     */
    private String getOTP() {
        StringBuilder builder = new StringBuilder();
        if (mpin_editTextOne.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextOne.getText().toString());
        }
        if (mpin_editTextTwo.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextTwo.getText().toString());
        }
        if (mpin_editTextThree.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextThree.getText().toString());
        }
        if (mpin_editTextFour.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextFour.getText().toString());
        }
        if (mpin_editTextFive.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextFive.getText().toString());
        }
        if (mpin_editTextSix.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextSix.getText().toString());
        }
        if (mpin_editTextSeven.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextSeven.getText().toString());
        }
        if (mpin_editTextEight.getVisibility() == View.VISIBLE) {
            builder.append(mpin_editTextEight.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Shows boxes five to eight according to the OTP length from the init response and hides the
     * rest. Values other than "4" to "8" leave visibility as the layout set it; a null value makes
     * the string switch throw, which the catch absorbs.
     */
    private void getEditTexts(String lthValue) {
        try {

            switch (lthValue) {
                case "4":
                    Log.d("le", "Length_four:====>" + lthValue);
                    mpin_editTextFive.setVisibility(View.GONE);
                    mpin_editTextSix.setVisibility(View.GONE);
                    mpin_editTextSeven.setVisibility(View.GONE);
                    mpin_editTextEight.setVisibility(View.GONE);
                    // otp is assigned only when the checked box already holds text; right after
                    // the dialog is built the boxes are empty, so it stays unchanged.
                    if (mpin_editTextFour.getText().length() > 0) {
                        otp = mpin_editTextOne.getText().toString() + mpin_editTextTwo.getText().toString() + mpin_editTextThree.getText().toString() + mpin_editTextFour.getText().toString();
                    }
                    break;
                case "5":
                    Log.d("le", "Length_five:====>" + lthValue);
                    mpin_editTextFive.setVisibility(View.VISIBLE);
                    mpin_editTextSix.setVisibility(View.GONE);
                    mpin_editTextSeven.setVisibility(View.GONE);
                    mpin_editTextEight.setVisibility(View.GONE);
                    if (mpin_editTextFive.getText().length() > 0) {
                        otp = mpin_editTextOne.getText().toString() + mpin_editTextTwo.getText().toString() + mpin_editTextThree.getText().toString() + mpin_editTextFour.getText().toString() + mpin_editTextFive.getText().toString();
                    }
                    break;
                case "6":
                    Log.d("le", "Length_six:====>" + lthValue);
                    mpin_editTextFive.setVisibility(View.VISIBLE);
                    mpin_editTextSix.setVisibility(View.VISIBLE);
                    mpin_editTextSeven.setVisibility(View.GONE);
                    mpin_editTextEight.setVisibility(View.GONE);
                    if (mpin_editTextFour.getText().length() > 0) {
                        otp = mpin_editTextOne.getText().toString() + mpin_editTextTwo.getText().toString() + mpin_editTextThree.getText().toString() + mpin_editTextFour.getText().toString() + mpin_editTextFive.getText().toString() + mpin_editTextSix.getText().toString();
                    }
                    break;
                case "7":
                    Log.d("le", "Length_seven:====>" + lthValue);
                    mpin_editTextFive.setVisibility(View.VISIBLE);
                    mpin_editTextSix.setVisibility(View.VISIBLE);
                    mpin_editTextSeven.setVisibility(View.VISIBLE);
                    mpin_editTextEight.setVisibility(View.GONE);
                    if (mpin_editTextFour.getText().length() > 0) {
                        otp = mpin_editTextOne.getText().toString() + mpin_editTextTwo.getText().toString() + mpin_editTextThree.getText().toString() + mpin_editTextFour.getText().toString() + mpin_editTextFive.getText().toString() + mpin_editTextSix.getText().toString() + mpin_editTextSeven.getText().toString();
                    }
                    break;
                case "8":
                    Log.d("le", "Length_eight:====>" + lthValue);
                    mpin_editTextFive.setVisibility(View.VISIBLE);
                    mpin_editTextSix.setVisibility(View.VISIBLE);
                    mpin_editTextSeven.setVisibility(View.VISIBLE);
                    mpin_editTextEight.setVisibility(View.VISIBLE);
                    if (mpin_editTextFour.getText().length() > 0) {
                        otp = mpin_editTextOne.getText().toString() + mpin_editTextTwo.getText().toString() + mpin_editTextThree.getText().toString() + mpin_editTextFour.getText().toString() + mpin_editTextFive.getText().toString() + mpin_editTextSix.getText().toString() + mpin_editTextSeven.getText().toString() + mpin_editTextEight.getText().toString();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared watcher for all eight OTP boxes; the view passed in is not kept, and each change
     * looks at the lengths of every box rather than the edited one.
     */
    public class TextWatcherNew implements TextWatcher {

        public TextWatcherNew(View view) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The checks run in order and later ones override earlier focus requests. With boxes
            // one and two filled and box three empty, focus ends on box three.
            if (editable.length() == 1) {
                if (mpin_editTextOne.length() == 1) {
                    mpin_editTextTwo.requestFocus();
                }
                if (mpin_editTextTwo.length() == 1) {
                    mpin_editTextThree.requestFocus();
                }
                if (mpin_editTextThree.length() == 1) {
                    mpin_editTextFour.requestFocus();
                }
                if (mpin_editTextFour.length() == 1) {
                    mpin_editTextFive.requestFocus();
                }
                if (mpin_editTextFive.length() == 1) {
                    mpin_editTextSix.requestFocus();
                }
                if (mpin_editTextSix.length() == 1) {
                    mpin_editTextSeven.requestFocus();
                }
                if (mpin_editTextSeven.length() == 1) {
                    mpin_editTextEight.requestFocus();
                }

            } else if (editable.length() == 0) {

                // Walks down from box eight; each empty box passes focus to the one before it.
                // With boxes one to three filled and box four just cleared, focus ends on box
                // three.
                if (mpin_editTextEight.length() == 0) {
                    mpin_editTextSeven.requestFocus();
                }
                if (mpin_editTextSeven.length() == 0) {
                    mpin_editTextSix.requestFocus();
                }
                if (mpin_editTextSix.length() == 0) {
                    mpin_editTextFive.requestFocus();
                }
                if (mpin_editTextFive.length() == 0) {
                    mpin_editTextFour.requestFocus();
                }
                if (mpin_editTextFour.length() == 0) {
                    mpin_editTextThree.requestFocus();
                }
                if (mpin_editTextThree.length() == 0) {
                    mpin_editTextTwo.requestFocus();
                }
                if (mpin_editTextTwo.length() == 0) {
                    mpin_editTextOne.requestFocus();
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Builds and shows the OTP dialog: looks up its views, sizes boxes to the OTP length, wires
     * the focus watchers, starts the countdown and sets up continue and resend.
     * SplashScreenActivity.initResponse must be non-null here, since the OTP length comes from it.
     */
    private void DisplayMPINOtpPopUp(Activity activity) {

        dialog = new Dialog(activity);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);
        // Touching outside does not close the dialog; the window fills the width and wraps its
        // height, with a transparent background.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mpin_editTextOne = (EditText) dialog.findViewById(R.id.mpin_editTextOne);
        mpin_editTextTwo = (EditText) dialog.findViewById(R.id.mpin_editTextTwo);
        mpin_editTextThree = (EditText) dialog.findViewById(R.id.mpin_editTextThree);
        mpin_editTextFour = (EditText) dialog.findViewById(R.id.mpin_editTextFour);

        mpin_editTextFive = (EditText) dialog.findViewById(R.id.mpin_editTextFive);
        mpin_editTextSix = (EditText) dialog.findViewById(R.id.mpin_editTextSix);
        mpin_editTextSeven = (EditText) dialog.findViewById(R.id.mpin_editTextSeven);
        mpin_editTextEight = (EditText) dialog.findViewById(R.id.mpin_editTextEight);

        mpin_txtContinue = dialog.findViewById(R.id.mpin_txtContinue);
        mpin_otp_timer_txt = dialog.findViewById(R.id.mpin_otp_timer_txt);
        mpin_resend_txtContinue = dialog.findViewById(R.id.mpin_resend_txtContinue);
        mpin_txtMpinContinue = dialog.findViewById(R.id.mpin_txtMpinContinue);

        // A new dialog starts with continue shown and resend hidden; the timer's finish swaps
        // them.
        mpin_txtContinue.setVisibility(View.VISIBLE);
        mpin_resend_txtContinue.setVisibility(View.GONE);

        otpLength = SplashScreenActivity.initResponse.getOtpLength();
        getEditTexts(otpLength);

        mpin_editTextOne.requestFocus();
        mpin_editTextOne.addTextChangedListener(new TextWatcherNew(mpin_editTextOne));
        mpin_editTextTwo.addTextChangedListener(new TextWatcherNew(mpin_editTextTwo));
        mpin_editTextThree.addTextChangedListener(new TextWatcherNew(mpin_editTextThree));
        mpin_editTextFour.addTextChangedListener(new TextWatcherNew(mpin_editTextFour));

        mpin_editTextFive.addTextChangedListener(new TextWatcherNew(mpin_editTextFive));
        mpin_editTextSix.addTextChangedListener(new TextWatcherNew(mpin_editTextSix));
        mpin_editTextSeven.addTextChangedListener(new TextWatcherNew(mpin_editTextSeven));
        mpin_editTextEight.addTextChangedListener(new TextWatcherNew(mpin_editTextEight));

        // Each dialog starts its own countdown with the lifetime set in onCreate.
        callOTPTimer(OTPTime);

        mpin_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOTP();
            }
        });
        // Repeats the request for the current mode with the values built by the watchers: reset
        // when fromForgetMpin, de-registration when a factor is stored, registration otherwise.
        // The same order of checks is used in the watchers.
        mpin_resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromForgetMpin) {
                    forgetMpinCall(confirmMPin.toString());
                } else if (mpinFactor != null) {
                    deRegisterMpinCall(mPin.toString());
                } else {
                    registerMPIN(confirmMPin.toString());
                }

            }
        });

        dialog.show();

    }

    /**
     * Sends the OTP to validate/otp together with the OTP service from the stored reply, then on
     * success saves the new factor or returns to login. mpinRegistrationResponseModel must already
     * hold a reply from one of the three requests.
     */
    private void validateOTP(String otpValue) {
        try {
            final ProgressDialog progressDialog1 = new ProgressDialog(this);
            progressDialog1.setCancelable(false); // set cancelable to false
            progressDialog1.setMessage("Sending Request Please Wait..."); // set message
            progressDialog1.show(); // show progress dialog

            String url = getResources().getString(R.string.BASE_URL) + "validate/otp";
            JSONObject jsonObjectData = new JSONObject();
            try {
                jsonObjectData.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
                jsonObjectData.accumulate("otpService", mpinRegistrationResponseModel.getResponseData().getResponse().getOtpForService());
                jsonObjectData.accumulate("otp", otpValue);
                jsonObjectData.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectData);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("data", data);
                jsonObject.accumulate("data2", data2);
                jsonObject.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("MpinValidateOTP Json", "<MpinValidateOTP>" + jsonObject.toString());
            // On error the user is sent to the accounts screen after the alert, except when the
            // server message contains "Incorrect OTP", in which case the dialog stays open for
            // another try. When a parsed error has a null message, no alert is shown.
            VolleyUtils.requestPostJSON(MPINSetupActivity.this, url, jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    try {
                        progressDialog1.dismiss();
                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        if (responseFailed == null) {
                            CommonUtil.okAlert(MPINSetupActivity.this, message, () -> {
                                finish();
                                Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                startActivity(intent);
                            });
                        } else {
                            String msg = responseFailed.getResponseData().getMessage();
                            if (msg != null) {
                                CommonUtil.okAlert(MPINSetupActivity.this, msg, () -> {
                                    if (responseFailed == null || !msg.contains("Incorrect OTP")) {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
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
                    progressDialog1.dismiss();
                    try {

                        progressDialog1.dismiss();
                        String jsonResponse = JwtSecurity.decodeToJSON("", response.toString());

                        // Runs only when the decoded reply parses into the success model; any
                        // exception here is caught and printed.
                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(jsonResponse, MpinRegisterSucessResponseModel.class);
                        if (mpinRegisterSucessResponseModel != null) {
                            editor = settings.edit();
                            // Opened from accounts or navigation: stores the returned validation
                            // factor under CommonUtil.mPinValidationFactor, which makes the next
                            // visit to this screen a de-registration.
                            if (fromAccountsActivity || fromNavigationActivity) {
                                editor.putString(CommonUtil.mPinValidationFactor, mpinRegisterSucessResponseModel.getResponseData().getMPinValidationFactor());
                                // When IsXfactorChanged equals "true" in any case, the XFactor
                                // object is turned into a Map with Jackson and the entry for
                                // LoginActivity.theUserName is saved under CommonUtil.XFACTOR,
                                // along with the user name as "userId".
                                if (mpinRegisterSucessResponseModel != null && mpinRegisterSucessResponseModel.getResponseData().getIsXfactorChanged().equalsIgnoreCase("true")) {
                                    Object jsonObject = mpinRegisterSucessResponseModel.getResponseData().getXFactor();
                                    Map paramsMap = new ObjectMapper().convertValue(jsonObject, Map.class);
                                    // If the map or the user name is null, no alert or navigation
                                    // happens in this branch, though the commit that follows still
                                    // writes the factor.
                                    if (paramsMap != null && LoginActivity.theUserName != null && editor != null) {
                                        if (paramsMap.get(LoginActivity.theUserName) != null) {
                                            Log.i(TAG, "onResponse theUserNameToString: " + paramsMap.get(LoginActivity.theUserName).toString());
                                            editor.putString(CommonUtil.XFACTOR, paramsMap.get(LoginActivity.theUserName).toString());
                                        }
                                        editor.putString("userId", LoginActivity.theUserName);
                                        editor.commit();
                                        CommonUtil.okAlert(MPINSetupActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), () -> {
                                            finish();
                                            Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                            startActivity(intent);
                                        });
                                    }
                                } else {
                                    CommonUtil.okAlert(MPINSetupActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), () -> {
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
                                        startActivity(intent);
                                    });
                                }
                                // Writes out the validation factor put above for both branches; in
                                // the x-factor branch this is a second commit.
                                editor.commit();

                            } else if (fromForgetMpin) {
                                LoginActivity.forgotMPIN = false;
                                finish();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);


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

    /* Starts the OTP countdown; when it ends, the resend option is shown. */
    public void callOTPTimer(int milliSeconds) {
        // Ticks once a second; the shown value uses integer division, so 59999 ms left reads as
        // 59. On finish, continue is hidden and resend shown, which is the only way the resend
        // button becomes visible.
        cdt = new CountDownTimer(milliSeconds, 1000) {

            public void onTick(long millisUntilFinished) {
                mpin_otp_timer_txt.setVisibility(View.VISIBLE);
                mpin_otp_timer_txt.setText("Seconds remaining : " + millisUntilFinished / 1000);
                mpin_txtContinue.setVisibility(View.VISIBLE);
                mpin_resend_txtContinue.setVisibility(View.GONE);
            }

            public void onFinish() {
                mpin_otp_timer_txt.setText("Seconds remaining : 00");
                mpin_txtContinue.setVisibility(View.GONE);
                mpin_resend_txtContinue.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Stops the countdown if one was ever started; before the first OTP dialog cdt is null and
     * nothing happens.
     */
    public void cancel() {
        if (cdt != null) {
            cdt.cancel();
        }
    }


    @Override
    public void onDestroy() {
        cancel();
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }


}
