/*
 * Runs the user ID setup screen. It reads user ID rules from the policy response held by
 * LoginActivity, shows one hint line for each rule that is in force, and turns a hint from grey to
 * black as the typed text meets that rule. Each text change resets the per-rule flags. The watcher
 * then recomputes the length rule, and UserIDValidation recomputes the number, letter and
 * special-character rules and combines all four into isUserIdValidated. Continue revalidates the
 * text and, only when the trimmed text is non-empty and every rule passes, posts the ID to the
 * availability endpoint. An available ID opens PasswordSetupActivity, and other outcomes show a
 * field error or an alert dialog.
 */
package com.ixbebex.arya3.screens.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.UserIdAvailabilityResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIDSetup extends AppCompatActivity {
    private static final String TAG = "UserIDSetup";
    private EditText editTextUserID;
    private TextView textViewContinueUserIDSetup;
    private TextView txtViewCancelUserIDSetup;
    private TextInputLayout textInputLayoutUserID;
    private TextView minimumcharactersTextviewUserID;
    private TextView oneNumberTextviewUserID;
    private TextView oneAlphaCharacterTextviewUserID;
    private LinearLayout linearLayoutValidationUserID;
    private ProgressDialog progressDialog;
    private ImageView imgActionBarBack;
    private UserIdAvailabilityResponse userIdAvailabilityResponse;
    /**
     * Set only by the availability response: true once the server reports the ID free, false when
     * it reports it taken.
     */
    private Boolean isUserIdAvailable = false;
    private Vibrator vibe;
    private String sMessage;
    /**
     * Result of the most recent UserIDValidation run. The Continue handler reads it together with
     * a non-empty check before calling the server.
     */
    private Boolean isUserIdValidated = false;
    private Animation shake;
    /**
     * The four minimums stay zero when there is no policy response. Zero means the rule is off and
     * its flag is forced true. Only the length minimum is compared as a count; the number, letter
     * and special checks pass on at least one matching character, whatever their minimum.
     */
    private int minimumCharactersLength = 0;
    private int minimumAlphaCharacters = 0;
    private int minimumNumbers = 0;
    private int minimumSpecialCharacters = 0;
    /**
     * Per-rule flags, cleared on every text change and set again by the length check and
     * UserIDValidation. isUSerIDValidated needs all four to be true.
     */
    private Boolean isAlphaCharacter = false;
    private Boolean isNumber = false;
    private Boolean is8Characters = false;
    private Boolean isSpecialCharacter = false;
    private TextView oneSpecialCharacterTextViewUserID;
    /**
     * Cleared on every text change and raised by one for each rule that becomes met during that
     * pass.
     */
    private int count = 0;
    /**
     * Gates the empty-field error in afterTextChanged, and is set back to true after every change.
     */
    private Boolean editTextUserIDError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_idsetup);

        initViews();

        // Without a policy response all minimums stay zero, so every rule passes and only the
        // non-empty check guards Continue.
        if (LoginActivity.policyresponse != null) {
            // Integer.parseInt throws NumberFormatException if a policy value is not a plain
            // integer, which would end onCreate at this point.
            minimumCharactersLength = Integer.parseInt(LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumLength());
            minimumNumbers = Integer.parseInt(LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumNumericChars());
            minimumAlphaCharacters = Integer.parseInt(LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumAlphaChars());
            minimumSpecialCharacters = Integer.parseInt(LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumSpecialChars());
            // A rule's hint line is shown only when its minimum is positive, and the raw policy
            // string is built into the text. For example, a minimum length of "8" shows "• 8
            // characters minimum".
            if (minimumCharactersLength > 0) {
                minimumcharactersTextviewUserID.setVisibility(View.VISIBLE);
                minimumcharactersTextviewUserID.setText("\u2022 " + LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumLength() + " characters minimum");
            } else {
                minimumcharactersTextviewUserID.setVisibility(View.GONE);
            }
            if (minimumNumbers > 0) {
                oneNumberTextviewUserID.setVisibility(View.VISIBLE);
                oneNumberTextviewUserID.setText("\u2022 " + LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumNumericChars() + " number(s)");

            } else {
                oneNumberTextviewUserID.setVisibility(View.GONE);
            }
            if (minimumAlphaCharacters > 0) {
                oneAlphaCharacterTextviewUserID.setVisibility(View.VISIBLE);
                oneAlphaCharacterTextviewUserID.setText("\u2022 " + LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumAlphaChars() + " alpha character(s)");


            } else {
                oneAlphaCharacterTextviewUserID.setVisibility(View.GONE);
            }
            if (minimumSpecialCharacters > 0) {
                oneSpecialCharacterTextViewUserID.setVisibility(View.VISIBLE);
                oneSpecialCharacterTextViewUserID.setText("\u2022 " + LoginActivity.policyresponse.getResponseData().getUserIdRestrictions().getMinimumSpecialChars() + "  special character(s) (ex. $#*@)");


            }  else {
                oneSpecialCharacterTextViewUserID.setVisibility(View.GONE);
            }
        }

        /*
            Setting Action bar customization
         */

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View v = getSupportActionBar().getCustomView();
        imgActionBarBack = v.findViewById(R.id.imgActionBarBack);
        // The back arrow starts a new LoginActivity instead of finishing, so this screen stays on
        // the back stack under it.
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backIntent = new Intent(UserIDSetup.this, LoginActivity.class);
                startActivity(backIntent);
            }
        });
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setText("USER ID SETUP");
        txtTitle.setGravity(Gravity.CENTER);
        // The shake animation and the vibrator are used only on the Continue failure path.
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        txtViewCancelUserIDSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes this activity and returns to whichever screen started it.
                finish();

            }
        });
        textViewContinueUserIDSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The watcher clears the flags on every change but reruns the character checks
                // only for one-character edits. After a paste the flags can stay false until this
                // call recomputes them from the full text.
                UserIDValidation(editTextUserID.getText().toString());
                // The trim check rejects input made only of spaces, even when every policy rule is
                // off.
                if (!editTextUserID.getText().toString().trim().equals("") && isUserIdValidated) {
                    checkAvailability();
                } else {
                    // A failed check shakes the field, vibrates for 50 ms and shows the
                    // validUserName error, without calling the server.
                    textInputLayoutUserID.startAnimation(shake);
                    vibe.vibrate(50);
                    textInputLayoutUserID.setError(getResources().getString(R.string.validUserName));

                }
            }
        });
        editTextUserID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count1) {

                // Each change starts from a clean slate: flags false, count zero and all hints
                // grey. The checks below turn the met hints black again.
                is8Characters = false;
                count = 0;
                isAlphaCharacter = false;
                isNumber = false;
                isSpecialCharacter = false;
                oneNumberTextviewUserID.setTextColor(Color.GRAY);
                oneAlphaCharacterTextviewUserID.setTextColor(Color.GRAY);
                minimumcharactersTextviewUserID.setTextColor(Color.GRAY);
                oneSpecialCharacterTextViewUserID.setTextColor(Color.GRAY);
                if (minimumCharactersLength > 0) {
                    // The length is taken from the untrimmed text, so spaces count toward it. With
                    // a minimum of 8, "abc12  " (7 characters) still fails.
                    if (editTextUserID.getText().toString().length() >= minimumCharactersLength) {
                        // is8Characters was cleared above, so reaching this point always marks the
                        // length rule met, turns its hint black and adds one to count.
                        if (!is8Characters) {
                            is8Characters = true;
                            minimumcharactersTextviewUserID.setTextColor(Color.BLACK);
                            count++;
                        }
                    }
                } else {
                    is8Characters = true;
                }

                // Only single-character inserts or deletions rerun the character checks. Typing
                // "a" into an empty field gives before 0 and count1 1. A paste or a replaced
                // selection matches neither branch, so those flags stay false.
                if (count1 - before == 1) {
                    // adding
                    String strigVal = editTextUserID.getText().toString();
                    UserIDValidation(strigVal);
                } else if (before - count1 == 1) {
                    // removing
                    String strigVal = editTextUserID.getText().toString();
                    UserIDValidation(strigVal);
                }
                // Restores the field's text colour on every change.
                editTextUserID.setTextColor(getResources().getColor(R.color.lightnavy));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the validUserName error. Any non-empty edit disables the
                // error, which also removes an earlier server or availability message.
                if (editTextUserIDError) {
                    if (TextUtils.isEmpty(editTextUserID.getText().toString())) {
                        // sMessage grows by the error text each time the field becomes empty.
                        sMessage += getApplicationContext().getString(R.string.validUserName);
                        textInputLayoutUserID
                                .setError(getApplicationContext().getString(
                                        R.string.validUserName));
                    } else {
                        textInputLayoutUserID.setErrorEnabled(false);
                    }
                }
                editTextUserIDError = true;

            }
        });
    }

    /**
     * Must run before the policy block in onCreate, which sets visibility and text on these hint
     * views.
     */
    private void initViews() {
        editTextUserID = (EditText) findViewById(R.id.editTextUserID);
        /*Text Input Layout Services Related Resources*/
        textInputLayoutUserID = (TextInputLayout) findViewById(R.id.textInputLayoutUserID);
        minimumcharactersTextviewUserID = (TextView) findViewById(R.id.minimumCharactersTextviewUserId);
        oneNumberTextviewUserID = (TextView) findViewById(R.id.oneNumberTextview2UserId);
        oneAlphaCharacterTextviewUserID = (TextView) findViewById(R.id.oneAlphaCharacterTextviewUserId);
        linearLayoutValidationUserID = (LinearLayout) findViewById(R.id.linearLayoutValidationUserID);
        textViewContinueUserIDSetup = (TextView) findViewById(R.id.textViewContinueUserIDSetup);
        txtViewCancelUserIDSetup = (TextView) findViewById(R.id.txtViewCancelUserIDSetup);
        oneSpecialCharacterTextViewUserID = (TextView) findViewById(R.id.oneSpecialCharacterTextViewUserId);

    }

    /**
     * Evaluates the number, letter and special-character rules against strigVal. A rule that is
     * off is forced true. A met rule blackens its hint and adds to count only on the first pass
     * since the last reset, because of the flag guard. The length flag is not touched here; its
     * value comes from the watcher.
     */
    private void UserIDValidation(CharSequence strigVal) {

        // The leading and trailing ".*" make matches() act as a "contains at least one" test. For
        // example, "ab1" satisfies the number pattern.
        Pattern numberPattern = Pattern.compile("(.*[0-9]+.*)");
        Pattern alphabetPattern = Pattern.compile("(.*[a-zA-Z]+.*)");
        // Only the listed symbols count as special characters. For example, "-" and "_" do not,
        // while every symbol in the hint's "$#*@" example does.
        Pattern specialCharacterPattern = Pattern.compile(".*[!&^%$*#@()/]+.*");

        // Numbers Validation
        if (minimumNumbers > 0) {
            if (numberPattern.matcher(strigVal).matches()) {
                if (!isNumber) {
                    isNumber = true;
                    oneNumberTextviewUserID.setTextColor(Color.BLACK);
                    count++;
                }
            }
        } else {
            isNumber = true;
        }
        // AlphaCharacter Validation

        if (minimumAlphaCharacters > 0) {
            if (alphabetPattern.matcher(strigVal).matches()) {
                if (!isAlphaCharacter) {
                    isAlphaCharacter = true;
                    oneAlphaCharacterTextviewUserID.setTextColor(Color.BLACK);
                    count++;
                }
            }
        } else {
            isAlphaCharacter = true;
        }

        // Special Character Validation

        if (minimumSpecialCharacters > 0) {
            if (specialCharacterPattern.matcher(strigVal).matches()) {
                if (!isSpecialCharacter) {
                    isSpecialCharacter = true;
                    oneSpecialCharacterTextViewUserID.setTextColor(Color.BLACK);
                    count++;
                }
            }
        } else {
            isSpecialCharacter = true;

        }
        // UserID Validated or not.
        if (isUSerIDValidated()) {
            isUserIdValidated = true;
        } else {
            isUserIdValidated = false;
        }

    }

    private boolean isUSerIDValidated() {
        // When this is called from the Continue handler, is8Characters still holds the result of
        // the last text change.
        if ((isAlphaCharacter && isNumber && is8Characters && isSpecialCharacter)) {
            return true;

        }
        return false;

    }

    /**
     * Method to do validate availability of the provided UserId.
     */
    private void checkAvailability() {
        // A modal dialog that cannot be cancelled blocks input until one of the Volley callbacks
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loadingaccounts_accounts));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String CHECK_USERNAME = getResources().getString(R.string.BASE_URL) + "check/availability";
        JSONObject jsonObject = new JSONObject();
        try {
            // The untrimmed text is sent to the server, while the trimmed text is later passed to
            // PasswordSetupActivity.
            jsonObject.accumulate("userName", editTextUserID.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body has three fields. "data" holds the userName JSON encoded by
        // JwtSecurity.encodeJSON with CommonUtil.encryptionKey. "data2" holds the SHA256 of that
        // key. "data3" holds a string resource.
        String dataToEncrypt = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String encoded2;
        encoded2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject finalJson = new JSONObject();
        try {
            finalJson.accumulate("data", dataToEncrypt);
            finalJson.accumulate("data2", encoded2);
            finalJson.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException ignored) {
        }
        VolleyUtils.requestPostJSON(this, CHECK_USERNAME, finalJson, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed. If parsing gives null, the
                // raw message is shown in the alert instead.
                progressDialog.dismiss();
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed == null) {
                    showAlert(message);
                } else {
                    showAlert(responseFailed.getResponseData().getMessage());
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response is decoded with an empty key and then parsed. If parsing fails or
                // the status is not 200, the screen is left unchanged apart from the dismissed
                // dialog.
                String finalData = JwtSecurity.decodeToJSON("", response.toString());
                userIdAvailabilityResponse = VolleyUtils.parseGsonResponse(finalData, UserIdAvailabilityResponse.class);
                if (userIdAvailabilityResponse != null && userIdAvailabilityResponse.getStatus() == 200) {
                    if (userIdAvailabilityResponse.getResponseData().isAvailability()) {
                        isUserIdAvailable = true;
                        // The server's availability message is shown as green error text on the
                        // field before moving on. This activity stays on the back stack behind the
                        // password screen.
                        textInputLayoutUserID.setError(userIdAvailabilityResponse.getResponseData().getMessage());
                        textInputLayoutUserID.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                        Intent passwordSetupActivity = new Intent(UserIDSetup.this, PasswordSetupActivity.class);
                        // Passes the trimmed ID under the key "userID" and the boolean
                        // "fromUserIDSetup" set to true.
                        passwordSetupActivity.putExtra("userID", editTextUserID.getText().toString().trim());
                        passwordSetupActivity.putExtra("fromUserIDSetup", true);
                        startActivity(passwordSetupActivity);
                    } else {
                        // A taken ID shows the server's message as the field error and keeps the
                        // user on this screen.
                        textInputLayoutUserID.setError(userIdAvailabilityResponse.getResponseData().getMessage());
                        isUserIdAvailable = false;
                    }
                }

            }
        });

    }

    /**
     * Method to show any alert message.
     *
     * @param message alert message to show.
     */
    private void showAlert(String message) {
        Log.d("in show alert", "entered");
        // The dialog cannot be cancelled, so only the Ok button closes it. Its title is a single
        // space.
        AlertDialog.Builder builder = new AlertDialog.Builder(UserIDSetup.this);
        builder.setMessage(message);
        builder.setTitle(" ");

        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
        Log.d("in show alert", "completed");
    }

}
