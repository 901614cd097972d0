/*
 * Runs the security-question step of login. On creation it sends an encrypted request to
 * "mfa/question", shows the first two questions it gets back, and keeps their ids and text in a
 * SecurityQuestions holder. ContinueToAccounts checks that both answers are filled in, then posts
 * them to "verify/mfa" together with the remember-device and fingerprint choices passed in the
 * intent. It stores the returned per-user x-factor in shared preferences. The returned nextStep
 * then decides the route: fingerprint enrolment, or an account screen picked from
 * LoginActivity.loginResponse's role and geo. Back and the action-bar arrow both open a logout
 * confirmation instead of leaving directly.
 */
package com.ixbebex.arya3.screens.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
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

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.BaseActivity;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.SecurityQuestions;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.serverobjects.VerifyMFA.VerifyMFA;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.getMFA.GetMFA;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSecurityQuestionsActivity extends BaseActivity {

    private TextView txtFirstLoginSecurityQuestion,txtSecondLoginSecurityQuestion;
    private EditText editTextFirstSecurityAnswer,editTextSecondSecurityAnswer;
    private SecurityQuestions securityQuestions;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private ImageView imgActionBarBack;
    TextView txtBackToLogin;
    private TextInputLayout securityAnswerWrapper1;
    private TextInputLayout securityAnswerWrapper2;
    private ProgressDialog progressDialog;
    /**
     * Copies of the two question ids and texts from the server response; they are filled only once
     * the mfa/question request succeeds.
     */
    private String firstSecurityQuestionId = "",secondSecurityQuestionId = "",firstSecurityQuestion = "",secondSecurityQuestion = "";
    private String sMessage;
    /**
     * The two error flags start true and are reset to true after every edit, so each text watcher
     * re-validates on every change; rememberDevice and fingerPrint default to false unless the
     * intent supplies them.
     */
    private Boolean firstSecAnswerError = true, secondSecAnswerError = true,rememberDevice = false,fingerPrint = false;
    /**
     * Read from CommonUtil.username in onCreate; it is later used as the key into the server's
     * x-factor object.
     */
    private String userId = null;
    private Vibrator vibe;
    private Animation shake;
    StringBuilder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_security_questions);
        txtFirstLoginSecurityQuestion = (TextView)findViewById(R.id.txtFirstLoginSecurityQuestion);
        txtSecondLoginSecurityQuestion = (TextView)findViewById(R.id.txtSecondLoginSecurityQuestion);
        // Extras are read only when the key is present, with false as the fallback.
        if(getIntent().hasExtra("rememberDevice")) {
            rememberDevice = getIntent().getExtras().getBoolean("rememberDevice",false);
        }

        if(getIntent().hasExtra("fingerPrintEnabled")) {
            fingerPrint = getIntent().getExtras().getBoolean("fingerPrintEnabled",false);
        }

        settings =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(LoginSecurityQuestionsActivity.this, R.anim.buttonanimator);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View view= getSupportActionBar().getCustomView();
        imgActionBarBack=view.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToLogin();
            }
        });
        TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
        txtTitle.setText("SECURITY QUESTIONS");

        userId = CommonUtil.username;
        editTextFirstSecurityAnswer = (EditText)findViewById(R.id.editTextFirstSecurityAnswer);
        editTextSecondSecurityAnswer = (EditText)findViewById(R.id.editTextSecondSecurityAnswer);

        securityAnswerWrapper1 = (TextInputLayout) findViewById(R.id.securityAnswerWrapper1);
        securityAnswerWrapper2 = (TextInputLayout) findViewById(R.id.securityAnswerWrapper2);
        editTextFirstSecurityAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restores the normal answer colour.
                editTextFirstSecurityAnswer.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error appears when the field is emptied and is cleared as soon as it has
                // text again.
                if(firstSecAnswerError) {
                    if (TextUtils.isEmpty(editTextFirstSecurityAnswer.getText().toString())) {
                        sMessage += "Enter Valid Answer";
                        securityAnswerWrapper1.setError("Enter Valid Answer");
                    } else if(!TextUtils.isEmpty(editTextFirstSecurityAnswer.getText().toString())) {
                        securityAnswerWrapper1.setErrorEnabled(false);
                    }
                }
                firstSecAnswerError = true;
            }
        });

        editTextSecondSecurityAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextSecondSecurityAnswer.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(secondSecAnswerError) {
                    if (TextUtils.isEmpty(editTextSecondSecurityAnswer.getText().toString())) {
                        sMessage += "Enter Valid Answer";
                        securityAnswerWrapper2.setError("Enter Valid Answer");
                    } else {
                        securityAnswerWrapper2.setErrorEnabled(false);
                        if (TextUtils.isEmpty(editTextSecondSecurityAnswer.getText().toString())) {

                        }
                    }
                }
                secondSecAnswerError = true;
            }
        });
        // The dialog stays up until one of the two request callbacks below dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_loginsecurityquestions));
        progressDialog.show();
        securityQuestions = new SecurityQuestions();
        String url = getResources().getString(R.string.BASE_URL)+"mfa/question";
        // The inner payload is encrypted with CommonUtil.encryptionKey. The outer body carries it
        // as "data", the key's SHA-256 as "data2" and the data3 string resource.
        // ContinueToAccounts builds the same envelope.
        JSONObject object = new JSONObject();
        try {
            object.accumulate("isEncrypted",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,object);
        String encrptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data",encryptedData);
            jsonObject.accumulate("data2",encrptedKey);
            jsonObject.accumulate("data3",getResources().getString(R.string.data3));
        }catch (JSONException e){

        }
        VolleyUtils.requestPostJSON(LoginSecurityQuestionsActivity.this, url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String errorMessage) {
                // An error body that parses as ResponseFailed shows the server's message, and OK
                // only closes the dialog. Otherwise the raw text is shown with status "close", so
                // OK closes the whole task.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(errorMessage, ResponseFailed.class);
                if (responseFailed == null)
                {
                    showAlert("Error", errorMessage,"close");
                }
                else
                {
                    showAlert("Error", responseFailed.getResponseData().getMessage(),"open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The response is decoded, then parsed into GetMFA; the code reads array indexes 0
                // and 1, so the server must return at least two questions.
                String  decryptData = JwtSecurity.decodeToJSON("",response.toString());
                GetMFA getMFA = VolleyUtils.parseGsonResponse(decryptData, GetMFA.class);
                getMFA.getResponseData().setUserId(getMFA.getResponseData().getUserId());
                getMFA.getResponseData().setSecurityQuestion(getMFA.getResponseData().getSecurityQuestion());
                firstSecurityQuestionId = getMFA.getResponseData().getSecurityQuestion()[0].getQuestionId();
                secondSecurityQuestionId = getMFA.getResponseData().getSecurityQuestion()[1].getQuestionId();
                // The holder's ids and texts are what ContinueToAccounts later sends back with the
                // answers.
                securityQuestions.setFirstSecurityQuestionId(getMFA.getResponseData().getSecurityQuestion()[0].getQuestionId());
                securityQuestions.setSecondSecurityQuestionId(getMFA.getResponseData().getSecurityQuestion()[1].getQuestionId());
                securityQuestions.setFirstSecurityQuestion(getMFA.getResponseData().getSecurityQuestion()[0].getQuestion());
                securityQuestions.setSecondSecurityQuestion(getMFA.getResponseData().getSecurityQuestion()[1].getQuestion());
                firstSecurityQuestion = getMFA.getResponseData().getSecurityQuestion()[0].getQuestion();
                secondSecurityQuestion = getMFA.getResponseData().getSecurityQuestion()[1].getQuestion();
                txtFirstLoginSecurityQuestion.setText(getMFA.getResponseData().getSecurityQuestion()[0].getQuestion());
                txtSecondLoginSecurityQuestion.setText(getMFA.getResponseData().getSecurityQuestion()[1].getQuestion());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside. LOGOUT opens LoginActivity and finishes
     * this screen; Cancel just closes the dialog.
     */
    private void goToLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginSecurityQuestionsActivity.this);
        builder.setMessage("Do you want to logout of the application?");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "LOGOUT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent =  new Intent(LoginSecurityQuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the logout prompt shown.
        super.onBackPressed();
        goToLogin();
    }

    public void ContinueToAccounts(View view) {

        // Answers are trimmed, so answers made only of spaces count as empty and take the error
        // branch.
        String sFirstAnswer = editTextFirstSecurityAnswer.getText().toString().trim();
        String sSecondAnswer = editTextSecondSecurityAnswer.getText().toString().trim();

        if (!sFirstAnswer.equals("") && !sSecondAnswer.equals("")) {
            securityQuestions.setFirstSecurityAnswer(sFirstAnswer);
            securityQuestions.setSecondSecurityAnswer(sSecondAnswer);
            // Each answer is sent as an object with questionId, questionquestion and answer. The
            // array keeps the first question before the second.
            JSONObject firstQuestion = new JSONObject();
            try {
                firstQuestion.accumulate("questionId",securityQuestions.getFirstSecurityQuestionId());
                firstQuestion.accumulate("questionquestion",securityQuestions.getFirstSecurityQuestion());
                firstQuestion.accumulate("answer",securityQuestions.getFirstSecurityAnswer());
            } catch (JSONException e) {

            }
            JSONObject secondQuestion = new JSONObject();
            try {
                secondQuestion.accumulate("questionId",securityQuestions.getSecondSecurityQuestionId());
                secondQuestion.accumulate("questionquestion",securityQuestions.getSecondSecurityQuestion());
                secondQuestion.accumulate("answer",securityQuestions.getSecondSecurityAnswer());
            } catch (JSONException e) {

            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(firstQuestion);
            jsonArray.put(secondQuestion);
            String url = getResources().getString(R.string.BASE_URL)+"verify/mfa";
            JSONObject object = new JSONObject();
            try {
                // isTouchEnableSeletcted carries the fingerprint choice from the intent, and
                // rememberDevice the remember-device choice.
                object.accumulate("rememberDevice",rememberDevice);
                object.accumulate("securityQuestion",jsonArray);
                object.accumulate("isEncrypted",true);
                object.accumulate("isTouchEnableSeletcted",fingerPrint);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,object);
            String encrptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("data",encryptedData);
                jsonObject.accumulate("data2",encrptedKey);
                jsonObject.accumulate("data3",getResources().getString(R.string.data3));
            }catch (JSONException e){

            }
            VolleyUtils.requestPostJSON(LoginSecurityQuestionsActivity.this, url, jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String errorMessage) {
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(errorMessage, ResponseFailed.class);
                    if (responseFailed == null)
                    {
                        showAlert("", errorMessage,"close");
                    }
                    else
                    {
                        showAlert("Error", responseFailed.getResponseData().getMessage(),"open");
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // nextStep from the parsed VerifyMFA decides which of the two branches below
                    // runs; any other value leaves the user on this screen.
                    String  decryptData = JwtSecurity.decodeToJSON("",response.toString());
                    VerifyMFA verifyMFA = VolleyUtils.parseGsonResponse(decryptData, VerifyMFA.class);
                    String finish = verifyMFA.getResponseData().getNextStep();

                    try {
                        JSONObject trusted;
                        // The decrypted JSON is parsed again to reach responseData."x-factor". If
                        // that object or the userId key in it is missing, the JSONException is
                        // caught and nothing is saved, but routing still continues.
                        JSONObject responseData = new JSONObject(decryptData);
                        JSONObject reponseObjectXFactor = responseData.getJSONObject("responseData");
                        trusted = reponseObjectXFactor.getJSONObject("x-factor");
                        if (trusted.has(userId)){
                        }
                        if (trusted != null || !trusted.equals("")){
                            editor = settings.edit();
                            // Saves this user's x-factor entry as a string under
                            // CommonUtil.XFACTOR, together with the current username.
                            editor.putString(CommonUtil.XFACTOR, trusted.get(userId)+"");
                            editor.putString("userId",CommonUtil.username);
                            editor.commit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Requires API 23 or higher. It stores the username under CommonUtil.USERID,
                    // starts fingerprint listening through FingerprintHandler and shows a prompt
                    // whose OK action does nothing; the activity stays open.
                    if (finish.equals("nextBiometric") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        editor = settings.edit();
                        editor.putString(CommonUtil.USERID, CommonUtil.username);
                        editor.commit();
                        new FingerprintHandler(LoginSecurityQuestionsActivity.this).startAuth((FingerprintManager) getSystemService(FINGERPRINT_SERVICE), null);
                        CommonUtil.okAlert(LoginSecurityQuestionsActivity.this, getResources().getString(R.string.fingerprint_touch_sensor), () -> {
                        });
                    }
                    if (finish.equals("nextAccOverview")) {
                        // Role and geo comparisons ignore case. A CUMember in US goes to
                        // CUAccountOverView, and a BankCustomer goes to AccountsActivity marked as
                        // coming from login. Any other role starts nothing, yet the transition
                        // still runs and this screen still finishes.
                        if (com.ixbebex.arya3.screens.user.LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && com.ixbebex.arya3.screens.user.LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                            Intent i = new Intent(LoginSecurityQuestionsActivity.this,CUAccountOverView.class);
                            startActivity(i);
                        } else if (com.ixbebex.arya3.screens.user.LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("BankCustomer")) {
                            Intent in = new Intent(LoginSecurityQuestionsActivity.this, AccountsActivity.class);
                            in.putExtra(CommonUtil.fromLogin, "login");
                            startActivity(in);
                        }
                        overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                        finish();
                    }
                }
            });
        } else {
            // Only one field is flagged: the first if it is empty, otherwise the second. When both
            // are empty, only the first shows the error.
            if(sFirstAnswer.equals("")) {
                securityAnswerWrapper1.startAnimation(shake);
                securityAnswerWrapper1.setError(getApplicationContext().getString(R.string.validAnswer));
                // A 50 ms vibration goes with the shake animation.
                vibe.vibrate(50);
                editTextFirstSecurityAnswer.requestFocus();
            }
            else {
                securityAnswerWrapper2.startAnimation(shake);
                securityAnswerWrapper2.setError(getApplicationContext().getString(R.string.validAnswer));
                vibe.vibrate(50);
                editTextSecondSecurityAnswer.requestFocus();
            }
            progressDialog.dismiss();
            // This final call moves focus to the first field even when the second field was the
            // one just flagged.
            editTextFirstSecurityAnswer.requestFocus();
        }

    }

    /**
     * A status of "close" makes OK call finishAffinity, which finishes this activity and the ones
     * below it in the same task. Any other status just dismisses the dialog.
     */
    private void showAlert(String title, String message,String status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(status.equals("close")) {
                    finishAffinity();
                }
                else
                {
                    dialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }
}
