/*
 * Runs the forgot-password screen. It reads a user ID and, when configured, a captcha answer, then
 * posts an encrypted request to one of two endpoints: the security-question endpoint when the
 * client config enables MFA, or the forgot/password endpoint, which can reply with an OTP step.
 * Background tasks fetch the captcha image and the init response over a raw HttpURLConnection, and
 * each fetch also refreshes the shared cookie list and CommonUtil.encryptionKey from Set-Cookie
 * headers. A captcha fetch must finish before submitting so uUid is set, and a successful
 * forgot/password reply must be stored before validateOTP reads it.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.ForgotPasswordModel.ForgotPassword;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.generateCaptchaResponse.GenerateCaptchaResponse;
import com.ixbebex.arya3.serverobjects.initResponse.InitResponse;
import com.ixbebex.arya3.utils.CheckNetworkConnection;
import com.ixbebex.arya3.utils.CommonAlert;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared across callbacks. uUid and the captcha image come from the
 * last captcha fetch, forgotPassword from the last forgot/password reply, and the eight OTP box
 * fields point at whichever OTP dialog was opened last.
 */
public class ForgotPasswordCaptchaActivity extends AppCompatActivity {

    Bitmap bitmap2;
    Bitmap bitmap1;
    /**
     * uUid is overwritten by every captcha fetch and is sent as the uuid field together with the
     * typed answer, so the answer is paired with the most recently shown image.
     */
    String captchaImage,uUid,decodedString;
    TextView txtLogin,txtContinue,txtEnterImageText,resend_txtContinue;
    EditText editTextUserIDForgotPassword,editTextForgotPasswordCaptcha;
    TextInputLayout forgotPassworduserIDWrapper,forgotPasswordCaptchaWrapper;
    String generateCaptchaURL,getSecurityQuestionsURL,getForgotPasswordUrl;
    /**
     * Both flags gate the empty-field checks in the two text watchers, and each watcher sets its
     * flag back to true after every change.
     */
    Boolean textUserIDError = true,textForgotPasswordCaptchaError = true;
    /**
     * Filled from the user ID field at submit time and reused later as the UserID extra for the
     * security-question screen.
     */
    String userID ="";
    Vibrator vibe;
    Animation shake;
    ImageView imgActionBarBack,imgForgotPasswordCaptcha,imgForgotPasswordCaptchaRefresh;
    private SharedPreferences settings;
    SharedPreferences.Editor editor;
    TextView txtSuccessMessage;
    String userIDfromLogin;
    Base64 base64;
    /**
     * Replaced by creatingURLConnection with the response headers of the latest connection that
     * returned 200.
     */
    Map<String, List<String>> headerFields = new HashMap<>();
    /**
     * Holds the decoded reply of the last forgot/password request; validateOTP reads the OTP
     * service value from it, so it must be set before the OTP dialog is submitted.
     */
    ForgotPassword forgotPassword;
    private String otp;
    private String sMessage;
    /**
     * Reference to the countdown started by callOTPTimer when an OTP dialog opens.
     */
    CountDownTimer cdt = null;
    String otpTimeCount = "";
    /**
     * Countdown length in milliseconds; 60000 is 60 seconds, and onCreate replaces it with the
     * configured number of seconds times 1000.
     */
    int OTPTime = 60000;
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;
    /**
     * Digit count from the init response, kept as a string; getEditTexts acts only on the values 4
     * through 8.
     */
    private String otpLength;
    /**
     * The eight single-character OTP boxes, rebound to new views each time displayOtpPopUp builds
     * a dialog.
     */
    EditText editTextOne, editTextTwo, editTextThree, editTextFour, editTextFive, editTextSix, editTextSeven, editTextEight;
    TextView txtPinContinue, otp_timer_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_captcha);

        // Kept for validateOTP, which opens an editor on these default preferences after a
        // successful OTP check.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Must run before the listeners below, since they dereference the fields that initViews
        // binds.
        initViews();

        // Recolors the text on every change, then shows the user-name error while the field is
        // empty and removes it once the field has text.
        editTextUserIDForgotPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextUserIDForgotPassword.setTextColor(getResources().getColor(R.color.lightnavy));
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (textUserIDError){
                    if (TextUtils.isEmpty(editTextUserIDForgotPassword.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validUserName);
                        forgotPassworduserIDWrapper.setError(getApplicationContext().getString(R.string.validUserName));
                    } else if (!TextUtils.isEmpty(editTextUserIDForgotPassword.getText().toString())) {
                        forgotPassworduserIDWrapper.setErrorEnabled(false);
                    }
                }
                textUserIDError = true;
            }
        });
        // Same pattern for the captcha field, which uses the validPassword string as its error
        // message.
        editTextForgotPasswordCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextForgotPasswordCaptcha.setTextColor(getResources().getColor(R.color.lightnavy));
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (textForgotPasswordCaptchaError){
                    if (TextUtils.isEmpty(editTextForgotPasswordCaptcha.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validPassword);
                        forgotPasswordCaptchaWrapper.setError(getApplicationContext().getString(R.string.validPassword));
                    } else if (!TextUtils.isEmpty(editTextForgotPasswordCaptcha.getText().toString())) {
                        forgotPasswordCaptchaWrapper.setErrorEnabled(false);
                    }
                }
                textForgotPasswordCaptchaError = true;
            }
        });

        // The back icon and title live in the custom action bar layout, so they are looked up
        // through customNav after setCustomView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#06436f"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        final View customNav = getSupportActionBar().getCustomView();
        imgActionBarBack = (ImageView)customNav.findViewById(R.id.imgActionBarBack);

        // The MFA flag is read from the current SplashScreenActivity.initResponse at click time. A
        // reply from the init task started at the end of onCreate can therefore change which path
        // runs: security questions when the flag is true, forgot/password otherwise.
        txtLogin.setOnClickListener(view -> {
            if (SplashScreenActivity.initResponse.isMFAEnabledInClient()){
                submitCaptchaForgotPassword(customNav);
            } else {
                forgetPassword();
            }
        });

        // The action bar back icon only finishes this screen.
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView txtTitle = (TextView)customNav.findViewById(R.id.txtTitle);
        txtTitle.setText("FORGOT PASSWORD");

        // Endpoints are built from the BASE_URL string resource and used by the VolleyUtils
        // requests; the background tasks build their own URLs.
        generateCaptchaURL = getResources().getString(R.string.BASE_URL) + "generateCaptcha" + "?dt=1539766963667";

        getSecurityQuestionsURL = getResources().getString(R.string.BASE_URL) + "user/security/question";

        getForgotPasswordUrl = getResources().getString(R.string.BASE_URL) + "forgot/password";

        // Each refresh runs the raw captcha task. It replaces uUid and the image, and it also
        // refreshes the cookie list and encryption key from the reply's Set-Cookie headers.
        imgForgotPasswordCaptchaRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new getCaptchaData().execute();
            }
        });

        // LoginActivity.forgotPassword is compared with the strings true and false. True fetches a
        // captcha now; false hides the captcha field, image and refresh icon; any other value
        // leaves them visible with no captcha loaded.
        if (LoginActivity.forgotPassword.equals("true")){
            new getCaptchaData().execute();
        } else if (LoginActivity.forgotPassword.equals("false")){
            editTextForgotPasswordCaptcha.setVisibility(View.GONE);
            imgForgotPasswordCaptcha.setVisibility(View.GONE);
            imgForgotPasswordCaptchaRefresh.setVisibility(View.GONE);
        }

        // Both are used by the validation in forgetPassword and submitCaptchaForgotPassword to
        // shake the empty field and vibrate for 50 ms.
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);

        // The configured value is in seconds, so 120 becomes the string 120 and then 120000 ms. A
        // value that is not an integer makes parseInt throw here.
        otpTimeCount = "" + SplashScreenActivity.initResponse.getOTPTimeValidator();
        OTPTime = Integer.parseInt(""+otpTimeCount)*1000;

        // AsyncTask.execute runs tasks one at a time. If a captcha fetch was started above, this
        // init fetch begins after it, so any encryption key from the init reply's Set-Cookie
        // header is the one left in place.
        if (CheckNetworkConnection.isNetworkStatusAvialable(ForgotPasswordCaptchaActivity.this)){
            new getCookieData().execute();
        }
    }

    /**
     * Validates the fields, builds the userName, uuid and captcha payload, encodes it with the
     * shared key and posts it to the forgot/password endpoint. The reply either opens the OTP
     * dialog or shows its message and returns to login.
     */
    private void forgetPassword() {
        userID = editTextUserIDForgotPassword.getText().toString().trim();
        String captcha = editTextForgotPasswordCaptcha.getText().toString().trim();

        // When both fields are non-empty, execution falls through to the request. An empty user ID
        // always stops here. An empty captcha stops only while its field is visible, so when the
        // captcha inputs are hidden the request goes out with an empty captcha.
        if (!userID.equals("") && !captcha.equals("")){

        } else {
            if (userID.equals("")){
                forgotPassworduserIDWrapper.setError(getApplicationContext().getString(R.string.validUserName));
                editTextUserIDForgotPassword.startAnimation(shake);
                editTextUserIDForgotPassword.requestFocus();
                vibe.vibrate(50);
                return;
            } else if (captcha.equals("")){
                forgotPasswordCaptchaWrapper.setError(getApplicationContext().getString(R.string.validCaptcha));
                editTextForgotPasswordCaptcha.startAnimation(shake);
                editTextForgotPasswordCaptcha.requestFocus();
                vibe.vibrate(50);
                if (editTextForgotPasswordCaptcha.getVisibility() == View.VISIBLE) {
                    return;
                }
            }
        }

        final ProgressDialog loadingDialog = new ProgressDialog(ForgotPasswordCaptchaActivity.this);
        loadingDialog.setTitle("Arya ForgotPassword");
        loadingDialog.setMessage(getResources().getString(R.string.verifying_forgotpasswordcaptcha));
        loadingDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("userName", userID);
            // The captcha.forgotPassword flag of the init response, compared ignoring case,
            // decides whether uuid and the typed answer are sent; whether the captcha field is
            // shown does not.
            if (SplashScreenActivity.initResponse.getCaptcha().getForgotPassword().equalsIgnoreCase("true")){
                jsonObject.accumulate("uuid", uUid);
                jsonObject.accumulate("captcha", captcha);
            } else {
                jsonObject.accumulate("captcha", "");
            }
            jsonObject.accumulate("isEncrypted", true);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("forgot<", "jsonObject data" + "=" + jsonObject);
        Log.d("MpinValidateOTP Json ", "CommonUtil.encryptionKey == " + (CommonUtil.encryptionKey == null ? "null" : "<set>"));
        // The payload goes out as data, encoded with CommonUtil.encryptionKey; data2 carries
        // JwtSecurity.SHA256 of the same key, and data3 carries a fixed string resource. The key
        // used is whatever the latest init or captcha fetch stored.
        String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.accumulate("data", data1);
            reqObject.accumulate("data2", sha256);
            reqObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("forgot<", "psot data" + "=" + reqObject);

        VolleyUtils.requestPostJSONWithoutCookie(ForgotPasswordCaptchaActivity.this, getForgotPasswordUrl, reqObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // An error body that parses as ResponseFailed shows the server message, and OK
                // then loads a new captcha. Anything else shows the raw message, and OK closes the
                // whole task through finishAffinity.
                ResponseFailed errRes = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (errRes == null) {
                    showAlert(" ", message, "close");
                } else {
                    String errMsg = errRes.getResponseData().getMessage();
                    showAlert(" ", errMsg, "open");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                loadingDialog.dismiss();
                // The reply is decoded through JwtSecurity.decodeToJSON and parsed into the
                // forgotPassword field, which validateOTP reads later.
                String decruptedData = JwtSecurity.decodeToJSON("", response.toString());

                forgotPassword = VolleyUtils.parseGsonResponse(decruptedData, ForgotPassword.class);


                // A nextStep of otp, in any letter case, opens the OTP dialog. Any other step
                // shows the reply message, and showCustomAlert then returns to the login screen.
                if (forgotPassword.getResponseData().getNextStep().equalsIgnoreCase("otp")){
                    displayOtpPopUp(ForgotPasswordCaptchaActivity.this);
                } else {
                    String errMsg = forgotPassword.getResponseData().getMessage();

                    LayoutInflater layoutInflater
                            = (LayoutInflater)getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.forgotusercredentialspopup, null);

                    showCustomAlert(errMsg);
                }
            }

        });

    }

    /**
     * Shows a non-cancelable message dialog. After 2800 ms, if the dialog is still showing, it
     * opens LoginActivity with a slide transition and finishes this screen; if the dialog is gone
     * by then, the screen stays as it is.
     */
    private void showCustomAlert(String msg) {

        final AlertDialog al = new AlertDialog.Builder(ForgotPasswordCaptchaActivity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.custom_alert_recipientadded, null);

        TextView txtViewSuccessMsg =(TextView)alertLayout.findViewById(R.id.txtViewSuccessMsg);
        txtSuccessMessage =(TextView)  alertLayout.findViewById(R.id.txtViewSuccessMsg);

        al.setView(alertLayout);
        txtSuccessMessage.setText(msg);
        al.setCancelable(false);

        // The dialog window is made transparent so only the inflated layout's own background
        // shows.
        al.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
        al.show();


        // The Handler is created on the main thread here, so the delayed runnable also runs on the
        // main thread and can start activities.
        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (al.isShowing())
                {
                    Intent intent = new Intent(ForgotPasswordCaptchaActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
            }};

        handler.postDelayed(runnable, 2800);

    }

    /**
     * Binds the form views from the activity layout; the action bar views are bound separately in
     * onCreate.
     */
    private void initViews() {
        txtLogin = (TextView) findViewById(R.id.txtLogin);
        forgotPassworduserIDWrapper  = (TextInputLayout)findViewById(R.id.forgotPassworduserIDWrapper);
        forgotPasswordCaptchaWrapper  = (TextInputLayout)findViewById(R.id.forgotPasswordCaptchaWrapper);
        editTextUserIDForgotPassword = (EditText)findViewById(R.id.editTextUserIDForgotPassword);
        editTextForgotPasswordCaptcha = (EditText)findViewById(R.id.editTextForgotPasswordCaptcha);
        imgForgotPasswordCaptcha = (ImageView)findViewById(R.id.imgForgotPasswordCaptcha);
        imgForgotPasswordCaptchaRefresh = (ImageView)findViewById(R.id.imgForgotPasswordCaptchaRefresh);
    }

    /**
     * Fetches a captcha with a GET to generateCaptchaURL through VolleyUtils and handles the reply
     * like the getCaptchaData task, storing the uuid and showing the decoded image. Errors are
     * shown under a Forgot Password title, with the same close-or-retry choice that showAlert
     * offers.
     */
    private void generateCaptcha() {

        VolleyUtils.requestGetJSON(ForgotPasswordCaptchaActivity.this, generateCaptchaURL, null, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                ResponseFailed errRes = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (errRes == null) {
                    showAlert("Forgot Password", message, "close");
                } else {
                    String errMsg = errRes.getResponseData().getMessage();
                    showAlert("Forgot Password", errMsg, "open");
                }
            }

            @Override
            public void onResponse(Object response) {
                GenerateCaptchaResponse generateCaptchaResponse = VolleyUtils.parseGsonResponse(response.toString(), GenerateCaptchaResponse.class);
                uUid = generateCaptchaResponse.getResponseData().getUuid();
                captchaImage = generateCaptchaResponse.getResponseData().getCaptchaImage();
                // The first 22 characters of the image string are dropped before Base64 decoding.
                imgForgotPasswordCaptcha.setImageBitmap(convertStringToBitmap(captchaImage.substring(22)));
            }

        });
    }

    /**
     * Decodes Base64 text to bytes and then to a Bitmap, also storing the result in bitmap1.
     * Malformed Base64 throws and is turned into null, and BitmapFactory returns null for bytes it
     * cannot decode. Callers may therefore pass null to setImageBitmap, which clears the image.
     */
    private Bitmap convertStringToBitmap(String captchaImage) {
        try {
            byte[] encodeByte = Base64.decode(captchaImage, Base64.DEFAULT);
            bitmap1 = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

            return bitmap1;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private Bitmap convertStringToBitmap2(String captcha) {
        byte[] data = new byte[0];
        try {
            data = captcha.getBytes("UTF-8");
            Base64.encodeToString(data, Base64.DEFAULT);
            return bitmap2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    private String decodeBase64(String image) {
        byte[] data = new byte[0];
        try {
            data = Base64.decode(image.getBytes("UTF-8"), Base64.DEFAULT);
            decodedString = new String(data);
        } catch (UnsupportedEncodingException e) {
        }
        return data.toString();

    }

    private void generateString(String captcha) {
        byte[] data2 = new byte[0];
        try {
            data2 = Base64.decode(String.valueOf(base64), Base64.DEFAULT);
            String text = new String(data2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable alert with one OK button. A status of close calls finishAffinity,
     * which finishes this activity and the ones below it in the task. Any other status dismisses
     * the alert, clears the typed captcha and fetches a new captcha, so the next attempt is paired
     * with a fresh uuid.
     */
    private void showAlert(String title, String body, final String status) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordCaptchaActivity.this);
        builder.setMessage(body);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (status.equals("close")) {
                    finishAffinity();
                } else {
                    dialog.dismiss();
                    editTextForgotPasswordCaptcha.setText("");
                    new getCaptchaData().execute();
                }
            }
        });
        builder.show();
    }

    /**
     * MFA path: applies the same input checks as forgetPassword, but always sends uuid and the
     * typed captcha and posts to the security-question endpoint. On success it passes the user ID
     * and the reply text, not decoded here, to ForgotPasswordSecurityQuestionsActivity, and this
     * screen stays on the back stack.
     */
    public void submitCaptchaForgotPassword(View view) {
        userID = editTextUserIDForgotPassword.getText().toString().trim();
        String captcha = editTextForgotPasswordCaptcha.getText().toString().trim();

        if (!userID.equals("") && !captcha.equals("")){

        } else {
            if (userID.equals("")){
                forgotPassworduserIDWrapper.setError(getApplicationContext().getString(R.string.validUserName));
                editTextUserIDForgotPassword.startAnimation(shake);
                editTextUserIDForgotPassword.requestFocus();
                vibe.vibrate(50);
                return;
            } else if (captcha.equals("")){
                forgotPasswordCaptchaWrapper.setError(getApplicationContext().getString(R.string.validCaptcha));
                editTextForgotPasswordCaptcha.startAnimation(shake);
                editTextForgotPasswordCaptcha.requestFocus();
                vibe.vibrate(50);
                if (editTextForgotPasswordCaptcha.getVisibility() == View.VISIBLE) {
                    return;
                }
            }
        }

        // This loading dialog is dismissed on both success and error.
        final ProgressDialog loadingDialog = new ProgressDialog(ForgotPasswordCaptchaActivity.this);
                loadingDialog.setTitle("Arya ForgotPassword");
                loadingDialog.setMessage(getResources().getString(R.string.verifying_forgotpasswordcaptcha));
                loadingDialog.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.accumulate("userName", userID);
                    jsonObject.accumulate("uuid", uUid);
                    jsonObject.accumulate("captcha", captcha);
                    jsonObject.accumulate("isEncrypted", true);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }


                // Wrapped the same way as in forgetPassword: data is the payload encoded with
                // CommonUtil.encryptionKey, data2 is the SHA256 of that key, and data3 is a
                // resource string.
                String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
                String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
                JSONObject reqObject = new JSONObject();
                try {
                    reqObject.accumulate("data", data1);
                    reqObject.accumulate("data2", sha256);
                    reqObject.accumulate("data3", getResources().getString(R.string.data3));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                VolleyUtils.requestPostJSONWithoutCookie(ForgotPasswordCaptchaActivity.this, getSecurityQuestionsURL, reqObject, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {

                        // Parsed errors let the user retry with a new captcha; unparsed ones close
                        // the task when OK is pressed.
                        ResponseFailed errRes = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        if (errRes == null) {
                            showAlert(" ", message, "close");
                        } else {
                            String errMsg = errRes.getResponseData().getMessage();
                            showAlert(" ", errMsg, "open");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Object response) {
                        loadingDialog.dismiss();

                        // The raw reply string travels as the WireActivitiesResponseData extra, so
                        // the next screen receives it as text.
                        Intent intent = new Intent(ForgotPasswordCaptchaActivity.this,ForgotPasswordSecurityQuestionsActivity.class);
                        intent.putExtra("UserID",userID);
                        intent.putExtra("WireActivitiesResponseData",response.toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_right);
                    }

                });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Finishes this screen, returning to the activity below it.
     */
    public void goToLogin(View view) {
        finish();
    }

    /**
     * Opens the forgot-user-ID screen on top of this one without finishing it.
     */
    public void forgotUserID(View view) {
        Intent intent = new Intent(this, ForgotUserIDActivity.class);
        startActivity(intent);
    }

    /**
     * On each touch-down, if an EditText has focus and the touch lands outside its visible rect,
     * this drops focus and hides the soft keyboard. The event is always passed on to super
     * afterwards, so the touched view still gets its normal handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // getRawX and getRawY give screen coordinates, which are compared with the rect
                // filled by getGlobalVisibleRect.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : 1234546789");
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the OTP dialog, rebinds the eight box fields to its views, shows as many boxes as the
     * configured OTP length, wires focus movement, starts the countdown and shows the dialog.
     * Continue submits the code; resend closes the dialog and reruns the same submit path, which
     * opens a new dialog if the server again asks for an OTP.
     */
    private void displayOtpPopUp(Activity ctx) {
        Dialog dialog = new Dialog(ctx);
        dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);
        // The size is applied after the content is set, so the dialog spans the screen width and
        // wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editTextOne = dialog.findViewById(R.id.mpin_editTextOne);
        editTextTwo = dialog.findViewById(R.id.mpin_editTextTwo);
        editTextThree = dialog.findViewById(R.id.mpin_editTextThree);
        editTextFour = dialog.findViewById(R.id.mpin_editTextFour);
        editTextFive = dialog.findViewById(R.id.mpin_editTextFive);
        editTextSix = dialog.findViewById(R.id.mpin_editTextSix);
        editTextSeven = dialog.findViewById(R.id.mpin_editTextSeven);
        editTextEight = dialog.findViewById(R.id.mpin_editTextEight);
        txtContinue = dialog.findViewById(R.id.mpin_txtContinue);
        otp_timer_txt = dialog.findViewById(R.id.mpin_otp_timer_txt);
        resend_txtContinue = dialog.findViewById(R.id.mpin_resend_txtContinue);
        txtPinContinue = dialog.findViewById(R.id.mpin_txtMpinContinue);

        // The dialog starts with continue shown and resend hidden; the countdown swaps them when
        // it ends.
        txtContinue.setVisibility(View.VISIBLE);
        resend_txtContinue.setVisibility(View.GONE);

        otpLength = SplashScreenActivity.initResponse.getOtpLength();
        getEditTexts(otpLength);
        editTextOne.requestFocus();
        // Each box gets its own watcher, but every watcher inspects all eight boxes, so the same
        // focus logic runs whichever box changed.
        editTextOne.addTextChangedListener(new TextWatcherNew(editTextOne));
        editTextTwo.addTextChangedListener(new TextWatcherNew(editTextTwo));
        editTextThree.addTextChangedListener(new TextWatcherNew(editTextThree));
        editTextFour.addTextChangedListener(new TextWatcherNew(editTextFour));
        editTextFive.addTextChangedListener(new TextWatcherNew(editTextFive));
        editTextSix.addTextChangedListener(new TextWatcherNew(editTextSix));
        editTextSeven.addTextChangedListener(new TextWatcherNew(editTextSeven));
        editTextEight.addTextChangedListener(new TextWatcherNew(editTextEight));

        // Starts a fresh countdown of OTPTime milliseconds for this dialog.
        callOTPTimer(OTPTime);
        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOTP();
            }
        });
        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Resend repeats the whole first request, including the input checks, with the
                // current captcha text and uUid.
                if (SplashScreenActivity.initResponse.isMFAEnabledInClient()){
                    submitCaptchaForgotPassword(view);
                } else {
                    forgetPassword();
                }
            }
        });

        dialog.show();
    }

    /**
     * Checks only that the first four boxes are filled, then joins the visible boxes through
     * getOTP and validates the result. Blank visible boxes beyond the fourth add nothing to the
     * joined string.
     */
    public void submitOTP() {
        try {
            String num1 = editTextOne.getText().toString().trim();
            String num2 = editTextTwo.getText().toString().trim();
            String num3 = editTextThree.getText().toString().trim();
            String num4 = editTextFour.getText().toString().trim();

            if (!num1.equals("") && !num2.equals("") && !num3.equals("") && !num4.equals("")) {
                validateOTP(getOTP());
            } else {
                Toast.makeText(this, "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Counts down otpTime milliseconds in 1000 ms steps. Each tick shows the whole seconds left by
     * integer division, so 59400 ms shows 59, and keeps continue visible. When the count ends,
     * continue is hidden and only resend remains.
     */
    public void callOTPTimer(int otpTime) {
        cdt = new CountDownTimer(otpTime, 1000) {


            public void onTick(long millisUntilFinished) {
                otp_timer_txt.setVisibility(View.VISIBLE);
                otp_timer_txt.setText("Seconds remaining : " + millisUntilFinished / 1000);
                txtContinue.setVisibility(View.VISIBLE);
                resend_txtContinue.setVisibility(View.GONE);
            }

            public void onFinish() {
                otp_timer_txt.setText("Seconds remaining : 00");

                txtContinue.setVisibility(View.GONE);
                resend_txtContinue.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Shows boxes five to eight according to the length string: 4 hides all four, 5 shows box
     * five, 6 shows five and six, 7 shows five to seven, and 8 shows all of them. Boxes one to
     * four keep their layout visibility. Any other value changes nothing, and a null length throws
     * inside the try, where it is caught and logged.
     */
    private void getEditTexts(String otpLength) {
        try {
            if (otpLength.equals("4")) {
                editTextFive.setVisibility(View.GONE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString();
                }
            } else if (otpLength.equals("5")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFive.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString();
                }
            } else if (otpLength.equals("6")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString();
                }
            } else if (otpLength.equals("7")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString();
                }
            } else if (otpLength.equals("8")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.VISIBLE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString() + editTextEight.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the typed OTP, together with the otpForService value from the stored forgotPassword
     * reply, to the validate endpoint. The body is wrapped as data, data2 and data3 like the
     * earlier requests, and a non-cancelable loading dialog blocks input until the reply arrives.
     */
    private void validateOTP(String otp) {

        try {

            final ProgressDialog loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("Sending Request Please Wait...");
            loadingDialog.show();

            String urlMpinValidateOTP = getResources().getString(R.string.BASE_URL) + "validate/forgot/password/otp";
            JSONObject requestData = new JSONObject();
            try {
                // forgotPassword is set only by a forgot/password reply, so this call only works
                // after that request has succeeded.
                requestData.accumulate("otpService", forgotPassword.getResponseData().getResponse().getOtpForService());
                requestData.accumulate("otp", otp);
                requestData.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("URL", "<MpinValidateOTP>" + urlMpinValidateOTP);
            Log.d("MpinValidateOTP Json ", "<MpinValidateOTP>" + requestData.length() + " fields");
            Log.d("MpinValidateOTP Json ", "CommonUtil.encryptionKey == " + (CommonUtil.encryptionKey == null ? "null" : "<set>"));
            String data1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestData);
            String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject reqObject1 = new JSONObject();
            try {
                reqObject1.accumulate("data", data1);
                reqObject1.accumulate("data2", sha256);
                reqObject1.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Log.d("MpinValidateOTP Json", "<MpinValidateOTP>" + reqObject1.toString());


            VolleyUtils.requestPostJSONWithoutCookie(this, urlMpinValidateOTP, reqObject1, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // Errors dismiss the loading dialog and show either the raw message or the
                    // parsed server message, while the OTP dialog stays open so the code can be
                    // retyped. A parsed error with no message shows nothing.
                    try {
                        loadingDialog.dismiss();

                        ResponseFailed errRes = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        if (errRes == null) {
                            CommonUtil.okAlert(ForgotPasswordCaptchaActivity.this, message, new CommonAlert() {
                                @Override
                                public void alertOk() {
                                }
                            });
                        } else {
                            String errMsg = errRes.getResponseData().getMessage();
                            if (errMsg != null) {
                                CommonUtil.okAlert(ForgotPasswordCaptchaActivity.this, errMsg, new CommonAlert() {
                                    @Override
                                    public void alertOk() {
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
                    loadingDialog.dismiss();
                    try {
                        loadingDialog.dismiss();
                        String decruptedData = JwtSecurity.decodeToJSON("", response.toString());
                        Log.i("Validate OTP", "OTP Validation Response: " + decruptedData);
                        // A reply that parses shows a success alert whose callback finishes this
                        // screen and opens LoginActivity with a forgot extra. A reply that parses
                        // to null leaves the OTP dialog open with no message.
                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(decruptedData, MpinRegisterSucessResponseModel.class);

                        if (mpinRegisterSucessResponseModel != null) {
                            editor = settings.edit();
                            CommonUtil.showCustomAlert(ForgotPasswordCaptchaActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {

                                finish();

                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.putExtra("forgot","forgot");
                                startActivity(intent);
                            });

                            editor.commit();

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

    /**
     * Joins the text of the visible boxes in order and skips the ones that are gone; with length 5
     * and boxes holding 1, 2, 3, 4 and 5, the result is 12345.
     */
    private String getOTP() {
        StringBuilder otp = new StringBuilder();

        if (editTextOne.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextOne.getText().toString());
        }
        if (editTextTwo.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextTwo.getText().toString());
        }
        if (editTextThree.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextThree.getText().toString());
        }
        if (editTextFour.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextFour.getText().toString());
        }
        if (editTextFive.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextFive.getText().toString());
        }
        if (editTextSix.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextSix.getText().toString());
        }
        if (editTextSeven.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextSeven.getText().toString());
        }
        if (editTextEight.getVisibility() == View.VISIBLE) {
            otp = otp.append(editTextEight.getText().toString());
        }

        return otp.toString();
    }

    /**
     * Performs a blocking GET on urlStr and returns the body text, or null when the status is not
     * 200 or any step throws; both background tasks run it off the main thread. On success it also
     * rewrites shared state: CommonUtil.encryptionKey from Set-Cookie,
     * SplashScreenActivity.listOfCookies and CommonUtil.cookieString from the cookie store, and
     * headerFields.
     */
    private String creatingURLConnection(String urlStr) {
        String responseData = "";
        // A new CookieManager that accepts all cookies is installed as the process-wide default
        // handler, replacing any earlier one, so HttpURLConnection records this reply's cookies in
        // it.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(manager);

        boolean bConnect = false;
        StringBuilder response = new StringBuilder();
        int responseCode;
        HttpURLConnection httpConn = null;
        try {
            URL url = new URL(urlStr);

            try {
                httpConn = (HttpURLConnection) url.openConnection();
                responseCode = httpConn.getResponseCode();
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                        bConnect = true;
                        Log.d("HttpConnection", " **OK**");
                        break;
                    case HttpURLConnection.HTTP_BAD_GATEWAY:
                        System.out.println("HttpConnection**bad gateway");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;

                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        Log.d("HttpConnection", " **gateway timeout**");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        System.out.println("HttpConnection**http internal error");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                        System.out.println("HttpConnection**http not implemented");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        System.out.println("HttpConnection**unavailable**");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_VERSION:
                        Log.d("HttpConnection", " **HTTP_VERSION error **");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    default:
                        Log.d("HttpConnection", " **unknown response code**.");
                        break;
                }
            } catch (Exception e) {
                Log.d("Init call url Response", "Exception :  " + e.toString());
            }
            // Any status other than 200, or an exception while connecting, ends the call here with
            // null.
            if (!bConnect) {
                Log.d("If Loop", "Connected==False");
                return null;
            }

            httpConn.getContent();
            headerFields = httpConn.getHeaderFields();

            Log.d("headerFields", "" + headerFields.keySet().toString());

            // HttpURLConnection stores the status line under a null key, hence the null check
            // before comparing header names.
            for (String headerFieldKey : headerFields.keySet()) {
                Log.d("headerFieldKey", "key=" + headerFieldKey);
                if (headerFieldKey != null) {
                    if (headerFieldKey.equalsIgnoreCase("Set-Cookie")) {
                        List<String> headerFieldValue = headerFields.get(headerFieldKey);
                        for (String value : headerFieldValue) {
                            if (value.length() > 0) {
                                // Takes the text before the first semicolon, then the piece after
                                // the first equals sign, so k=abc; Path=/ gives abc. With several
                                // Set-Cookie values the last one wins, and a value with no equals
                                // sign throws, making the method return null.
                                String cookie = value.split(";")[0];
                                CommonUtil.encryptionKey = cookie.split("=")[1];
                                Log.d("list of values cookies", "encryption key received");
                            }
                        }
                    }
                }
            }
            // The list is rebuilt from the cookie store on every successful call, and cookieString
            // holds the list's toString form.
            List<HttpCookie> cookies = manager.getCookieStore().getCookies();

            SplashScreenActivity.listOfCookies = new ArrayList<>();
            Log.d("asdsad", "" + cookies.size());
            for (HttpCookie cookie : cookies) {
                Log.d("Async Cokkie size", "" + cookies.size());
                SplashScreenActivity.listOfCookies.add(cookie.toString());
                Log.d("Async Cokkie", "" + cookie.getName());
            }
            CommonUtil.cookieString = cookies.toString();
            Log.d("list Cokkie size", "" + SplashScreenActivity.listOfCookies.size());
            Log.d("CommonUtil.cookieString", "" + CommonUtil.cookieString.length());

            httpConn.getResponseCode();

            InputStream is = httpConn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);

            // Reads the body in 1024-character chunks until the end of the stream, appending only
            // the characters actually read.
            while (true) {
                char[] inputBuffer = new char[1024];
                int readLength = isr.read(inputBuffer);
                if (readLength == -1) {
                    break;
                }
                response.append(inputBuffer, 0, readLength);
            }
            responseData = response.toString();


        } catch (Exception e) {
            e.printStackTrace();
            responseData = null;
        }


        return responseData;
    }

    /**
     * Opens the maintenance screen on top of this one.
     */
    public void showServiceInterruptionAlert() {
        Log.d("showServiceInterruption", "Invoked");
        startActivity(new Intent(this, NetworkMaintenanceActivity.class));
    }

    public void close() {
    }

    /**
     * Moves focus between OTP boxes as digits are typed or deleted.
     */
    public class TextWatcherNew implements TextWatcher {

        public TextWatcherNew(View view) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        public void onTextChanged(CharSequence s, int start, int before, int after) {

        }


        public void afterTextChanged(Editable s) {
            // After a box gains its single character, each filled box among one to seven requests
            // focus for the next box. The checks run in order, so the last one wins: with boxes
            // one to three filled and a digit typed in four, focus ends on box five. A request for
            // a hidden box has no effect, so with only four visible boxes focus stays on box four.
            if (s.length() == 1) {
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
            } else if (s.length() == 0) {
                if (editTextEight.length() == 0) {
                    editTextSeven.requestFocus();
                }
                if (editTextSeven.length() == 0) {
                    editTextSix.requestFocus();
                }
                if (editTextSix.length() == 0) {
                    editTextFive.requestFocus();
                }
                if (editTextFive.length() == 0) {
                    editTextFour.requestFocus();
                }
                if (editTextFour.length() == 0) {
                    editTextThree.requestFocus();
                }
                if (editTextThree.length() == 0) {
                    editTextTwo.requestFocus();
                }
                if (editTextTwo.length() == 0) {
                    editTextOne.requestFocus();
                }
            }
        }
    }

    /**
     * Background POST task whose progress dialog is shown in onPreExecute and dismissed in
     * onPostExecute, both of which run on the main thread.
     */
    public class getSecurityQuestions extends AsyncTask<String, String, String>
    {
        URL url;
        ProgressDialog progressDialog;
        HttpURLConnection httpURLConnection;

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(ForgotPasswordCaptchaActivity.this);
            progressDialog.setTitle("Arya ForgotPassword");
            progressDialog.setMessage(getResources().getString(R.string.sendingrequest_forgotpasswordcaptcha));
            progressDialog.show();

            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            // The first argument is taken as the target URL.
            String getCaptchaURL = strings[0];
            StringBuffer stringBuffer =  new StringBuffer();

            try {
                url = new URL(getCaptchaURL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                httpURLConnection = (HttpURLConnection)url.openConnection();

                httpURLConnection.setRequestMethod("POST");
                // Connection attempts give up after 5000 ms.
                httpURLConnection.setConnectTimeout(5000);
                OutputStream outputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
                outputStream.write(String.valueOf(strings[0]).getBytes());
                outputStream.flush();
                int statusCode = httpURLConnection.getResponseCode();

                BufferedInputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedInputStream bufferedInputStream =  new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));

                String inputLine;
                // Lines are appended without separators, and an empty body makes the task return
                // null.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    stringBuffer.append(inputLine);
                }
                if (stringBuffer.length() == 0) {
                    return null;
                }
                httpURLConnection.disconnect();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
        }

    }

    /**
     * Fetches BASE_URL plus init off the main thread; besides returning the body, the call
     * refreshes the cookie list and encryption key inside creatingURLConnection.
     */
    public class getCookieData extends AsyncTask<String,String,String>{

        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            response = creatingURLConnection(getResources().getString(R.string.BASE_URL) + "init");
            Log.d("Async Task ", "" + response);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A null result shows a toast and keeps the previous init response. Otherwise the
            // parsed reply replaces SplashScreenActivity.initResponse, which later reads of the
            // MFA, captcha and OTP settings see.
            if (s == null){
                Toast.makeText(ForgotPasswordCaptchaActivity.this,"Network Unreachable, Please try again..",Toast.LENGTH_SHORT).show();
            } else {
                SplashScreenActivity.initResponse = VolleyUtils.parseGsonResponse(s, InitResponse.class);
            }
        }
    }

    /**
     * Fetches a captcha through creatingURLConnection, so besides the image it also refreshes the
     * cookie list and encryption key from any Set-Cookie header.
     */
    public class getCaptchaData extends AsyncTask<String,String,String> {

        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            response = creatingURLConnection(getResources().getString(R.string.BASE_URL) + "generateCaptcha");
            Log.d("Async Task ", "" + response);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // On failure, uUid and the shown image keep their previous values and only a toast
            // appears.
            if (s == null){
                Toast.makeText(ForgotPasswordCaptchaActivity.this,"Network Unreachable, Please try again..",Toast.LENGTH_SHORT).show();
            } else {
                Log.e("captcha", s.toString());
                GenerateCaptchaResponse generateCaptchaResponse = VolleyUtils.parseGsonResponse(s.toString(), GenerateCaptchaResponse.class);
                // The new uuid replaces uUid, so the next submit pairs the typed answer with this
                // image.
                uUid = generateCaptchaResponse.getResponseData().getUuid();
                String captchaImage = generateCaptchaResponse.getResponseData().getCaptchaImage();
                // The first 22 characters of the image string are dropped before it is
                // Base64-decoded into the bitmap.
                imgForgotPasswordCaptcha.setImageBitmap(convertStringToBitmap(captchaImage.substring(22)));
            }
        }
    }

}
