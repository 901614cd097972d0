/*
 * Runs the security-question step of the forgot-password flow. The caller passes a user ID and an
 * encoded GetMFA payload, and the first two questions from that payload are shown. Both answers
 * are checked locally before they are posted, with the questions and the user name, to
 * forgot/password. A reply whose next step is otp opens EnterOtpActivity; any other reply shows
 * the server's message and returns to LoginActivity.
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
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixbebex.arya3.serverobjects.getMFA.GetMFA;
import com.ixbebex.arya3.serverobjects.getMFA.SecurityQuestion;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordSecurityQuestionsActivity extends AppCompatActivity {

    private static final String TAG = ForgotPasswordSecurityQuestionsActivity.class.getSimpleName();
    private TextView txtFirstSecurityQuestion, txtSecondSecurityQuestion, txtContinueForgotPassword, txtCancelForgotPassword;
    private EditText editTextFirstSecurityAnswer, editTextSecondSecurityAnswer;
    private TextInputLayout securityAnswerWrapper1, securityAnswerWrapper2;
    private ImageView imgActionBarBack;
    private ProgressDialog progressDialog;
    private Vibrator vibe;
    private Animation shake;
    private String userID;
    /**
     * Stays null unless the payload held at least two questions; submitAnswers stops without
     * sending anything while it is null.
     */
    private SecurityQuestion[] securityQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_security_questions);

        // Replaces the default action bar with a custom layout whose back image simply finishes
        // the activity.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View view = getSupportActionBar().getCustomView();
        imgActionBarBack = view.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText("FORGOT PASSWORD");

        // The vibrator and shake animation give feedback when an answer is missing.
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);

        txtFirstSecurityQuestion = findViewById(R.id.txtFirstSecurityQuestion);
        txtSecondSecurityQuestion = findViewById(R.id.txtSecondSecurityQuestion);
        editTextFirstSecurityAnswer = findViewById(R.id.editTextFirstSecurityAnswer);
        editTextSecondSecurityAnswer = findViewById(R.id.editTextSecondSecurityAnswer);
        securityAnswerWrapper1 = findViewById(R.id.securityAnswerWrapper1);
        securityAnswerWrapper2 = findViewById(R.id.securityAnswerWrapper2);
        txtContinueForgotPassword = findViewById(R.id.txtContinueForgotPassword);
        txtCancelForgotPassword = findViewById(R.id.txtCancelForgotPassword);

        // Both extras come from the launching screen: "UserID" is sent back as userName, and the
        // second extra carries the encoded questions.
        userID = getIntent().getStringExtra("UserID");
        String questionsResponse = getIntent().getStringExtra("WireActivitiesResponseData");
        if (questionsResponse != null) {
            String decryptData = JwtSecurity.decodeToJSON("", questionsResponse);
            GetMFA getMFA = VolleyUtils.parseGsonResponse(decryptData, GetMFA.class);
            // At least two questions are required, and only the first two are used. For example, a
            // payload with one question leaves the layout's default labels in place and
            // securityQuestion null.
            if (getMFA != null && getMFA.getResponseData() != null && getMFA.getResponseData().getSecurityQuestion() != null
                    && getMFA.getResponseData().getSecurityQuestion().length > 1) {
                securityQuestion = getMFA.getResponseData().getSecurityQuestion();
                txtFirstSecurityQuestion.setText(securityQuestion[0].getQuestion());
                txtSecondSecurityQuestion.setText(securityQuestion[1].getQuestion());
            }
        }

        editTextFirstSecurityAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error on the first answer as soon as the user types (the second
                // watcher does the same for the second answer).
                securityAnswerWrapper1.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextSecondSecurityAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                securityAnswerWrapper2.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtCancelForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtContinueForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswers();
            }
        });
    }

    /**
     * The first answer is checked before the second, so only one error shows at a time, and focus
     * moves to the field that is missing.
     */
    private void submitAnswers() {
        String firstAnswer = editTextFirstSecurityAnswer.getText().toString().trim();
        String secondAnswer = editTextSecondSecurityAnswer.getText().toString().trim();

        if (TextUtils.isEmpty(firstAnswer)) {
            securityAnswerWrapper1.startAnimation(shake);
            securityAnswerWrapper1.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextFirstSecurityAnswer.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(secondAnswer)) {
            securityAnswerWrapper2.startAnimation(shake);
            securityAnswerWrapper2.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecondSecurityAnswer.requestFocus();
            return;
        }
        if (securityQuestion == null) {
            return;
        }

        // Each array entry pairs a question's id and text with its answer, in the order the
        // questions were shown.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject firstQuestion = new JSONObject();
            firstQuestion.accumulate("questionId", securityQuestion[0].getQuestionId());
            firstQuestion.accumulate("question", securityQuestion[0].getQuestion());
            firstQuestion.accumulate("answer", firstAnswer);
            JSONObject secondQuestion = new JSONObject();
            secondQuestion.accumulate("questionId", securityQuestion[1].getQuestionId());
            secondQuestion.accumulate("question", securityQuestion[1].getQuestion());
            secondQuestion.accumulate("answer", secondAnswer);
            jsonArray.put(firstQuestion);
            jsonArray.put(secondQuestion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject object = new JSONObject();
        try {
            // The outer payload uses the ID from the intent as userName.
            object.accumulate("userName", userID);
            object.accumulate("securityQuestion", jsonArray);
            object.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps the payload in the same data, data2 and data3 envelope used by the other screens.
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);
        String encryptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encryptedData);
            jsonObject.accumulate("data2", encryptedKey);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is kept in a field so both callbacks can dismiss it, and it is not
        // cancelable, which blocks repeat taps while the request runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.verifying_forgotpasswordcaptcha));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "forgot/password";
        VolleyUtils.requestPostJSONWithoutCookie(ForgotPasswordSecurityQuestionsActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                // The error text is read as a ResponseFailed when possible; otherwise the raw
                // message is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                String errorMessage = message;
                if (responseFailed != null && responseFailed.getResponseData() != null) {
                    errorMessage = responseFailed.getResponseData().getMessage();
                }
                CommonUtil.okAlert(ForgotPasswordSecurityQuestionsActivity.this, errorMessage, () -> {
                });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decryptData = JwtSecurity.decodeToJSON("", response.toString());
                ForgotPassword forgotPassword = VolleyUtils.parseGsonResponse(decryptData, ForgotPassword.class);
                if (forgotPassword == null || forgotPassword.getResponseData() == null) {
                    // A reply that cannot be parsed, or that has no data, only closes the dialog.
                    return;
                }
                String nextStep = forgotPassword.getResponseData().getNextStep();
                // The next step is compared without regard to case. otpForService is passed only
                // when the nested response exists, and this screen finishes so that Back does not
                // return to it.
                if (nextStep != null && nextStep.equalsIgnoreCase("otp")) {
                    Intent intent = new Intent(ForgotPasswordSecurityQuestionsActivity.this, EnterOtpActivity.class);
                    if (forgotPassword.getResponseData().getResponse() != null) {
                        intent.putExtra("otpForService", forgotPassword.getResponseData().getResponse().getOtpForService());
                    }
                    intent.putExtra("from", "forgotPasswordCaptchaActivity");
                    intent.putExtra("forgotPassOtpUserId", userID);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other next step, including null, shows the server's message as a
                    // success. The OK action opens LoginActivity with the "forgot" extra and then
                    // finishes this screen.
                    CommonUtil.showCustomAlert(ForgotPasswordSecurityQuestionsActivity.this, forgotPassword.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        Intent intent = new Intent(ForgotPasswordSecurityQuestionsActivity.this, LoginActivity.class);
                        intent.putExtra("forgot", "forgot");
                        startActivity(intent);
                        finish();
                    });
                }
            }
        });
    }
}
