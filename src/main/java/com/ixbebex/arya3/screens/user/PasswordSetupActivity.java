/*
 * Collects a new password, plus the current one in change mode, and checks it against minimum
 * counts from the first-login policy. It then either passes the password on to first-time security
 * questions or sends a change-password request. The fromAccountsActivity extra picks the mode: it
 * shows the current-password field and sends Continue to the server. Otherwise the user ID and new
 * password are forwarded to FirstTimeLoginSecurityQuestionsActivity. setPasswordRules fills the
 * four minimum fields that both the live rule colouring and the final check compare against. The
 * change request uses the same data/data2/data3 envelope as login, and its reply leads either to
 * OTP entry or to a success alert.
 */
package com.ixbebex.arya3.screens.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.ForgotPasswordModel.ForgotPassword;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.policyresponse.PasswordRestrictions;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordSetupActivity extends AppCompatActivity {

    private static final String TAG = PasswordSetupActivity.class.getSimpleName();
    private EditText editTextCurrentPassword, editTextNewPassword, editTextConfirmPassword;
    private TextInputLayout textInputLayoutCurrentPassword, textInputLayoutNewPassword, textInputLayoutConfirmPassword;
    private TextView minimumcharactersTextviewPassword, oneNumberTextviewPassword, oneAlphaCharacterTextviewPassword,
            oneSpecialCharacterTextViewPassword;
    private TextView textViewContinuePasswordSetup, txtViewCancelPasswordSetup;
    private ImageView imgActionBarBack;
    private ProgressDialog progressDialog;
    private Vibrator vibe;
    private Animation shake;
    private boolean fromUserIDSetup = false;
    private boolean fromAccountsActivity = false;
    private String userID;
    /**
     * Each minimum defaults to 0, which any password meets; they stay 0 when no policy or no value
     * is available.
     */
    private int minimumCharactersLength = 0;
    private int minimumAlphaCharacters = 0;
    private int minimumNumbers = 0;
    private int minimumSpecialCharacters = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setup);

        initViews();

        fromUserIDSetup = getIntent().getBooleanExtra("fromUserIDSetup", false);
        fromAccountsActivity = getIntent().getBooleanExtra("fromAccountsActivity", false);
        // The user ID comes from the intent extra, or else from the last login response; it stays
        // null when neither gives one.
        userID = getIntent().getStringExtra("userID");
        if (userID == null && LoginActivity.loginResponse != null) {
            userID = LoginActivity.loginResponse.getResponseData().getUserId();
        }

        // Sets up a custom action bar whose back arrow only finishes this screen.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View v = getSupportActionBar().getCustomView();
        imgActionBarBack = v.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setGravity(Gravity.CENTER);
        // Change mode shows the current-password field; in setup mode it is hidden and not checked
        // on Continue.
        if (fromAccountsActivity) {
            txtTitle.setText("CHANGE PASSWORD");
            textInputLayoutCurrentPassword.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText("PASSWORD SETUP");
            textInputLayoutCurrentPassword.setVisibility(View.GONE);
        }

        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Loads the minimums that showRuleStatus and isPasswordValidated compare against.
        setPasswordRules();

        editTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the new password clears its error and recolours the rule hints.
                textInputLayoutNewPassword.setErrorEnabled(false);
                showRuleStatus(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clears the error; whether the two passwords match is checked when Continue
                // is pressed.
                textInputLayoutConfirmPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtViewCancelPasswordSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textViewContinuePasswordSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continuePasswordSetup();
            }
        });
    }

    private void initViews() {
        editTextCurrentPassword = findViewById(R.id.editTextCurrentPassword);
        editTextNewPassword = findViewById(R.id.editTextNewPassword);
        editTextConfirmPassword = findViewById(R.id.editTextConfirmPassword);
        textInputLayoutCurrentPassword = findViewById(R.id.textInputLayoutCurrentPassword);
        textInputLayoutNewPassword = findViewById(R.id.textInputLayoutNewPassword);
        textInputLayoutConfirmPassword = findViewById(R.id.textInputLayoutConfirmPassword);
        minimumcharactersTextviewPassword = findViewById(R.id.minimumcharactersTextviewPassword);
        oneNumberTextviewPassword = findViewById(R.id.oneNumberTextviewPassword);
        oneAlphaCharacterTextviewPassword = findViewById(R.id.oneAlphaCharacterTextviewPassword);
        oneSpecialCharacterTextViewPassword = findViewById(R.id.oneSpecialCharacterTextViewPassword);
        textViewContinuePasswordSetup = findViewById(R.id.textViewContinuePasswordSetup);
        txtViewCancelPasswordSetup = findViewById(R.id.txtViewCancelPasswordSetup);
    }

    /**
     * Without a policy, all hints are hidden and the minimums stay 0, so validation then only
     * requires a non-empty password.
     */
    private void setPasswordRules() {
        PasswordRestrictions restrictions = null;
        if (LoginActivity.policyresponse != null && LoginActivity.policyresponse.getResponseData() != null) {
            restrictions = LoginActivity.policyresponse.getResponseData().getPasswordRestrictions();
        }
        if (restrictions == null) {
            minimumcharactersTextviewPassword.setVisibility(View.GONE);
            oneNumberTextviewPassword.setVisibility(View.GONE);
            oneAlphaCharacterTextviewPassword.setVisibility(View.GONE);
            oneSpecialCharacterTextViewPassword.setVisibility(View.GONE);
            return;
        }
        minimumCharactersLength = parse(restrictions.getMinimumLength());
        minimumNumbers = parse(restrictions.getMinimumNumericChars());
        minimumAlphaCharacters = parse(restrictions.getMinimumAlphaChars());
        minimumSpecialCharacters = parse(restrictions.getMinimumSpecialChars());

        showRule(minimumcharactersTextviewPassword, minimumCharactersLength, " characters minimum");
        showRule(oneNumberTextviewPassword, minimumNumbers, " number(s)");
        showRule(oneAlphaCharacterTextviewPassword, minimumAlphaCharacters, " alpha character(s)");
        showRule(oneSpecialCharacterTextViewPassword, minimumSpecialCharacters, "  special character(s) (ex. $#*@)");
    }

    /**
     * A minimum of 0 or less hides its hint; for example, 8 with " characters minimum" shows "• 8
     * characters minimum".
     */
    private void showRule(TextView textView, int value, String text) {
        if (value > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("\u2022 " + value + text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or non-numeric text becomes 0: "8" gives 8, while "abc" or null gives 0.
     */
    private int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private int countNumbers(String password) {
        int count = 0;
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) {
                count++;
            }
        }
        return count;
    }

    private int countAlpha(String password) {
        int count = 0;
        for (char c : password.toCharArray()) {
            if (Character.isLetter(c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts characters that are neither a letter, a digit nor whitespace: "Ab1 $#" gives 2,
     * because the space is not counted.
     */
    private int countSpecial(String password) {
        int count = 0;
        for (char c : password.toCharArray()) {
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A rule turns black once met and stays gray otherwise. With a minimum of 0 it is black even
     * for an empty password, and hidden hints are recoloured too.
     */
    private void showRuleStatus(String password) {
        minimumcharactersTextviewPassword.setTextColor(password.length() >= minimumCharactersLength ? Color.BLACK : Color.GRAY);
        oneNumberTextviewPassword.setTextColor(countNumbers(password) >= minimumNumbers ? Color.BLACK : Color.GRAY);
        oneAlphaCharacterTextviewPassword.setTextColor(countAlpha(password) >= minimumAlphaCharacters ? Color.BLACK : Color.GRAY);
        oneSpecialCharacterTextViewPassword.setTextColor(countSpecial(password) >= minimumSpecialCharacters ? Color.BLACK : Color.GRAY);
    }

    /**
     * Requires a non-empty password plus every minimum. With a policy of 8 characters and at least
     * 1 digit, letter and special character, "abcdefg1$" passes (9 long, 1 digit, 7 letters, 1
     * special), but "abcdefgh" fails on digits.
     */
    private boolean isPasswordValidated(String password) {
        return password.length() > 0
                && password.length() >= minimumCharactersLength
                && countNumbers(password) >= minimumNumbers
                && countAlpha(password) >= minimumAlphaCharacters
                && countSpecial(password) >= minimumSpecialCharacters;
    }

    /**
     * Shared by every check in continuePasswordSetup: it sets the error, shakes the field,
     * vibrates and moves focus to the field.
     */
    private void showError(TextInputLayout layout, EditText editText, String message) {
        layout.setError(message);
        layout.startAnimation(shake);
        vibe.vibrate(50);
        editText.requestFocus();
    }

    /**
     * Checks run in order (current password in change mode only, then the new-password rules, then
     * the match) and stop at the first failure. The first two checks show the same validPassword
     * message.
     */
    private void continuePasswordSetup() {
        String currentPassword = editTextCurrentPassword.getText().toString();
        String newPassword = editTextNewPassword.getText().toString();
        String confirmPassword = editTextConfirmPassword.getText().toString();

        if (fromAccountsActivity && currentPassword.isEmpty()) {
            showError(textInputLayoutCurrentPassword, editTextCurrentPassword, getResources().getString(R.string.validPassword));
            return;
        }
        if (!isPasswordValidated(newPassword)) {
            showError(textInputLayoutNewPassword, editTextNewPassword, getResources().getString(R.string.validPassword));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            showError(textInputLayoutConfirmPassword, editTextConfirmPassword, getResources().getString(R.string.password_mismatch));
            return;
        }

        // Any launch not from accounts, or one flagged fromUserIDSetup, sends the user ID and new
        // password to the security-questions screen; only change mode without that flag calls the
        // server.
        if (fromUserIDSetup || !fromAccountsActivity) {
            Intent intent = new Intent(PasswordSetupActivity.this, FirstTimeLoginSecurityQuestionsActivity.class);
            intent.putExtra("userID", userID);
            intent.putExtra("password", newPassword);
            intent.putExtra("fromPasswordSetup", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
        } else {
            changePassword(currentPassword, newPassword);
        }
    }

    /**
     * Shows a non-cancelable progress dialog that either listener dismisses, then posts the user
     * ID with the old and new passwords to the "change/password" endpoint.
     */
    private void changePassword(String currentPassword, String newPassword) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("userId", userID);
            jsonObject.accumulate("oldPassword", currentPassword);
            jsonObject.accumulate("newPassword", newPassword);
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same envelope as LoginActivity.doLogin: the encodeJSON output in data, the key
        // hash in data2 and the resource string in data3.
        String dataToEncrypt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String encoded2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject finalJson = new JSONObject();
        try {
            finalJson.accumulate("data", dataToEncrypt);
            finalJson.accumulate("data2", encoded2);
            finalJson.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException ignored) {
        }

        String url = getResources().getString(R.string.BASE_URL) + "change/password";
        VolleyUtils.requestPostJSON(this, url, finalJson, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                // Prefers the message from a ResponseFailed body and otherwise shows the raw error
                // text.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                String errorMessage = message;
                if (responseFailed != null && responseFailed.getResponseData() != null) {
                    errorMessage = responseFailed.getResponseData().getMessage();
                }
                CommonUtil.okAlert(PasswordSetupActivity.this, errorMessage, () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // A reply that fails to parse or lacks responseData only dismisses the dialog and
                // leaves the screen open.
                String finalData = JwtSecurity.decodeToJSON("", response.toString());
                ForgotPassword changePasswordResponse = VolleyUtils.parseGsonResponse(finalData, ForgotPassword.class);
                if (changePasswordResponse == null || changePasswordResponse.getResponseData() == null) {
                    return;
                }
                String nextStep = changePasswordResponse.getResponseData().getNextStep();
                // A nextStep of "otp" (ignoring case) opens OTP entry with otpForService when
                // present and closes this screen; any other step shows a success alert whose OK
                // closes the screen.
                if (nextStep != null && nextStep.equalsIgnoreCase("otp")) {
                    Intent intent = new Intent(PasswordSetupActivity.this, EnterOtpActivity.class);
                    if (changePasswordResponse.getResponseData().getResponse() != null) {
                        intent.putExtra("otpForService", changePasswordResponse.getResponseData().getResponse().getOtpForService());
                    }
                    intent.putExtra("from", "passwordSetupActivity");
                    startActivity(intent);
                    finish();
                } else {
                    CommonUtil.showCustomAlert(PasswordSetupActivity.this, changePasswordResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        finish();
                    });
                }
            }
        });
    }
}
