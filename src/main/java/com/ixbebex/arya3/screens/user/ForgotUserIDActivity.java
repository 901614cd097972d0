/*
 * Runs a screen where a user asks for their user ID by entering an email address and the answer to
 * a captcha image. On creation it loads a captcha (image plus uuid) on a background task and, when
 * the network is reported up, calls an init endpoint whose Set-Cookie header fills
 * CommonUtil.encryptionKey and whose cookies are copied onto SplashScreenActivity. Submitting
 * packs email, uuid and captcha text into JSON, encodes it with that key through JwtSecurity and
 * posts it. Success shows a timed message and moves to LoginActivity, and an error shows an alert
 * that either calls finishAffinity or resets the form with a new captcha. The uuid and the key are
 * shared state, so a submit relies on both background calls having finished first.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.generateCaptchaResponse.GenerateCaptchaResponse;
import com.ixbebex.arya3.serverobjects.initResponse.InitResponse;
import com.ixbebex.arya3.serverobjects.mfafailed.MfaFailed;
import com.ixbebex.arya3.utils.CheckNetworkConnection;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotUserIDActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgActionBarBack;
    private LinearLayout layoutParentPopUp;
    private TextView txtSuccessMessage;
    /**
     * Text the watchers append their validation messages to; it starts unset and is never cleared
     * in this class.
     */
    private String sMessage;
    /**
     * Gates for the inline checks in the two text watchers: a watcher validates only while its
     * flag is true and sets it back to true after every change.
     */
    private Boolean textUserIDError = true, textForgotUserIDCaptchaError = true;

    /*Components*/
    private EditText editTextForgotUserID, editTextForgotUserIDCaptchaText;
    ImageView backArrowForgotUserID,imgForgotUseridCaptcha,imgForgotUseridCaptchaRefresh;
    private TextInputLayout forgotUserIDWrapper, forgotUserIDCaptchaWrapper;
    /**
     * uUid comes from the latest captcha response and is sent back with the answer, so each new
     * captcha load replaces it.
     */
    private String generateCaptchaURL, verifyEmailURL, uUid;
    private Vibrator vibe;
    private Animation shake;

    /**
     * Overwritten with the response headers of every connection made by creatingURLConnection.
     */
    private Map<String, List<String>> headerFields = new HashMap<String, List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_user_id);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);

        initViews();

        // Attached after initViews, because the watcher reads the field and its wrapper, and both
        // would still be null before lookup.
        editTextForgotUserID.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextForgotUserID.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field puts the email error on the wrapper, and any text clears it.
                // Because setText("") also fires this watcher, clearing the form shows the error
                // again.
                if (textUserIDError) {
                    if (TextUtils.isEmpty(editTextForgotUserID.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validEmail);
                        forgotUserIDWrapper.setError(getApplicationContext().getString(R.string.validEmail));

                    } else if (!TextUtils.isEmpty(editTextForgotUserID.getText().toString())) {
                        forgotUserIDWrapper.setErrorEnabled(false);
                    }
                }
                textUserIDError = true;
            }
        });

        editTextForgotUserIDCaptchaText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextForgotUserIDCaptchaText.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the email watcher, applied to the captcha answer and its wrapper.
                if (textForgotUserIDCaptchaError) {
                    if (TextUtils.isEmpty(editTextForgotUserIDCaptchaText.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validCaptcha);
                        forgotUserIDCaptchaWrapper.setError(getApplicationContext().getString(R.string.validCaptcha));

                    } else if (!TextUtils.isEmpty(editTextForgotUserIDCaptchaText.getText().toString())) {
                        forgotUserIDCaptchaWrapper.setErrorEnabled(false);
                    }
                }
                textForgotUserIDCaptchaError = true;
            }
        });


        // Replaces the default action bar with a custom layout whose back arrow and title are
        // wired up below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));

        View mView = getSupportActionBar().getCustomView();
        imgActionBarBack = (ImageView) mView.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView txtTitle = (TextView) mView.findViewById(R.id.txtTitle);
        txtTitle.setText("FORGOT USER ID");

        // Used only by the Volley-based generateCaptcha. The AsyncTask path builds its own captcha
        // URL without the query parameter.
        generateCaptchaURL = getResources().getString(R.string.BASE_URL) + "generateCaptcha?dt=1539766963667";
        verifyEmailURL = getResources().getString(R.string.BASE_URL) + "verify/emailId";

        // The first captcha load runs without the network check that guards init. If it fails,
        // creatingURLConnection returns null and a toast is shown instead.
        new getCaptchaData().execute();

        imgForgotUseridCaptchaRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each refresh fetches a new image and uuid, so an answer typed for the old image
                // no longer matches the uuid that will be sent.
                new getCaptchaData().execute();
            }
        });

        // The init call is what sets CommonUtil.encryptionKey, which submit later uses to encode
        // the request.
        if(CheckNetworkConnection.isNetworkStatusAvialable(ForgotUserIDActivity.this)){
            new getCookieData().execute();
        }
    }

    /**
     * Looks up the form views. It must run before any listener or watcher touches these fields.
     */
    private void initViews() {
        editTextForgotUserID = (EditText) findViewById(R.id.editTextForgotUserID);
        editTextForgotUserIDCaptchaText = (EditText) findViewById(R.id.editTextForgotUserIDCaptchaText);

        imgForgotUseridCaptchaRefresh = (ImageView) findViewById(R.id.imgForgotUseridCaptchaRefresh);
        imgForgotUseridCaptcha = (ImageView) findViewById(R.id.imgForgotUseridCaptcha);
        forgotUserIDWrapper = (TextInputLayout) findViewById(R.id.forgotUserIDWrapper);
        forgotUserIDCaptchaWrapper = (TextInputLayout) findViewById(R.id.forgotUserIDCaptchaWrapper);
        layoutParentPopUp = (LinearLayout) findViewById(R.id.layoutParentPopUp);
    }

    /**
     * Volley variant of the captcha load. Errors are ignored and a response is handled the same
     * way as in getCaptchaData.onPostExecute.
     */
    private void generateCaptcha (){
        VolleyUtils.requestGetJSON(this, generateCaptchaURL, null, new VolleyResponseListener() {
            @Override
            public void onError(String message) {


            }

            @Override
            public void onResponse(Object response) {
                GenerateCaptchaResponse generateCaptchaResponse = VolleyUtils.parseGsonResponse(response.toString(), GenerateCaptchaResponse.class);
                uUid = generateCaptchaResponse.getResponseData().getUuid();
                String imageString = generateCaptchaResponse.getResponseData().getCaptchaImage();
                // Drops the first 22 characters before decoding. A shorter string makes substring
                // throw.
                imgForgotUseridCaptcha.setImageBitmap(convertStringToBitmap(imageString.substring(22)));
            }
        });
    }

    /**
     * Decodes Base64 with DEFAULT flags and then the image bytes. It returns null when decoding
     * throws or when BitmapFactory cannot read the bytes, and setImageBitmap(null) then leaves the
     * captcha view empty.
     */
    private Bitmap convertStringToBitmap(String imageString) {
        Log.i("ForgotPasswordCaptcha", "convertStringTOBitmap() invoked." + imageString);
        Bitmap image = null;

        try {
            byte[] encodeByte = Base64.decode(imageString, Base64.DEFAULT);
            Log.d("ForgotPasswordCaptcha", "<ByteArray>" + encodeByte);
            image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            Log.d("ForgotPasswordCaptcha", "Exception>>" + e.getMessage());
            e.getMessage();
        }
        return image;
    }

    /**
     * Trims both inputs. Only when both are non-empty does it send the request; otherwise it marks
     * the first empty field.
     */
    public void submitCaptchaForgotUserID(final View view) {
        final String loginID = editTextForgotUserID.getText().toString().trim();
        final String forgotPasswordCaptchaText = editTextForgotUserIDCaptchaText.getText().toString().trim();

        if (!loginID.equals("") && !forgotPasswordCaptchaText.equals("")) {
            // The dialog is dismissed in both callbacks, so every response, good or bad, takes it
            // away.
            final ProgressDialog progressDialog = new ProgressDialog(ForgotUserIDActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading_forgotuserid));
            progressDialog.show();

            JSONObject tempObject = new JSONObject();
            try {
                tempObject.accumulate("emailId", loginID);
                tempObject.accumulate("uuid", uUid);
                tempObject.accumulate("captcha", forgotPasswordCaptchaText);
                // The fresh object has no existing keys, so accumulate stores each value exactly
                // as put would.
                tempObject.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // data is the form JSON encoded with the key taken from the init cookie, and data2 is
            // the SHA256 of that same key. If init has not finished, whatever value the key
            // already holds is used.
            String jsonData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, tempObject);
            String jsonData2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject params = new JSONObject();
            try {
                params.accumulate("data", jsonData);
                params.accumulate("data2", jsonData2);
                params.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent without the stored cookie string, unlike requests that attach
            // CommonUtil.cookieString.
            VolleyUtils.requestPostJSONWithoutCookie(this, verifyEmailURL, params, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    ResponseFailed responseFailed = null;
                    // The error text is tried as a ResponseFailed body. If it cannot be parsed,
                    // the raw message is shown with status "close", so pressing Ok calls
                    // finishAffinity.
                    responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                    if (responseFailed == null) {
                        showAlert(message, "close");
                    } else {
                        String msg = responseFailed.getResponseData().getMessage();
                        // A parsed server message uses status "open", so Ok resets the form and
                        // loads a new captcha.
                        showAlert(msg, "open");
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // The success body is decoded with JwtSecurity.decodeToJSON and parsed as
                    // MfaFailed, and only its message is read.
                    MfaFailed mfaFailed = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), MfaFailed.class);
                    progressDialog.dismiss();
                    // After 2800 ms this message dialog leads on to LoginActivity.
                    showCustomAlert(mfaFailed.getResponseData().getMessage());
                }
            });

        } else {
            // Only the first failing field gets feedback: a shake, its error text and a 50 ms
            // vibration.
            if (loginID.equals("")) {
                forgotUserIDWrapper.startAnimation(shake);
                forgotUserIDWrapper.setError(getApplicationContext().getString(R.string.validEmail));
                vibe.vibrate(50);
            } else if (forgotPasswordCaptchaText.equals("")) {
                forgotUserIDCaptchaWrapper.startAnimation(shake);
                forgotUserIDCaptchaWrapper.setError(getApplicationContext().getString(R.string.validCaptcha));
                vibe.vibrate(50);
            }else if(!loginID.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                forgotUserIDWrapper.setError("Please enter a valid Email Address");
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : 1234546789");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The alert cannot be cancelled, so Ok is the only way out and status alone picks the outcome.
     * "close" calls finishAffinity, and any other value clears both fields and starts a new
     * captcha load.
     */
    private void showAlert(String message, final String status) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(" ");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {

                if (status.equals("close")) {
                    finishAffinity();
                } else {
                    dialog.dismiss();
                    // Clearing the fields fires both watchers with empty text, so the two error
                    // messages reappear until the user types again.
                    editTextForgotUserID.setText("");
                    editTextForgotUserIDCaptchaText.setText("");
                    new getCaptchaData().execute();
                }


            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows msg in an inflated layout on a transparent, non-cancellable dialog, then navigates
     * away after a fixed delay.
     */
    private void showCustomAlert(String msg) {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.custom_alert_recipientadded, null);
        TextView txtViewSuccessMsg = (TextView) view.findViewById(R.id.txtViewSuccessMsg);
        // The same view as txtViewSuccessMsg, kept in a field.
        txtSuccessMessage = (TextView) view.findViewById(R.id.txtViewSuccessMsg);
        dialog.setView(view);

        txtSuccessMessage.setText(msg);
        dialog.setCancelable(false);

        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // getWindow is non-null here because create() has already built the dialog.
        dialog.getWindow().setBackgroundDrawable(cd);

        dialog.show();

        // After 2800 ms, if the dialog is still up, it is closed, LoginActivity starts with a
        // slide transition and this screen finishes. If it is no longer showing, nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                    Intent intent = new Intent(ForgotUserIDActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
            }
        }, 2800);
    }

    /**
     * Runs on the AsyncTask worker thread. It returns the response body only for HTTP 200 and null
     * for any other code or any exception. On success it also rewrites headerFields,
     * CommonUtil.encryptionKey, SplashScreenActivity.listOfCookies and CommonUtil.cookieString.
     */
    private  String creatingURLConnection(String url){
        int responseCode = 0;
        boolean connected = false;
        HttpURLConnection con = null;

        String responseData="";
        CookieManager cm = new CookieManager();
        cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // The new manager becomes the process-wide default before the connection opens, so this
        // request's cookies land in cm. Each call starts from an empty cookie store and affects
        // every later HttpURLConnection in the process.
        CookieHandler.setDefault(cm);
        StringBuilder response = new StringBuilder();


        try{
            URL urls = new URL(url);


            try {
                con = (HttpURLConnection) urls.openConnection();
                // Reading the response code sends the request, so connection failures surface here
                // and are caught below.
                responseCode = con.getResponseCode();

                // Only 200 sets connected. Each listed error code logs and posts an empty
                // runnable, and every non-200 code ends in the null return below.
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                        Log.d("HttpConnection", " **OK**");
                        connected = true;
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        System.out.println("HttpConnection**http internal error");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                        System.out.println("HttpConnection**http not implemented");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_BAD_GATEWAY:
                        System.out.println("HttpConnection**bad gateway");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        System.out.println("HttpConnection**unavailable**");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        Log.d("HttpConnection", " **gateway timeout**");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case HttpURLConnection.HTTP_VERSION:
                        Log.d("HttpConnection", " **HTTP_VERSION error **");
                        ((ForgotUserIDActivity) ForgotUserIDActivity.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                        break;
                    default:
                        Log.d("HttpConnection", " **unknown response code**.");
                        break;
                }
            } catch (Exception ioe) {
                Log.d("Init call url Response", "Exception :  "+ioe.toString());
            }
            // Also reached when opening the connection threw, in which case con may be null, so
            // returning here keeps it from being used.
            if(!connected) {
                Log.d("If Loop","Connected==False");
                return null;
            }

            con.getContent();

            // Keys of this map are header names. The status line comes back under a null key,
            // which the loop below skips.
            headerFields = con.getHeaderFields();

            for (String key : headerFields.keySet()){
                Log.d("headerFieldKey", "" + key);
                if (key != null && key.equalsIgnoreCase("Set-Cookie")) {
                    List<String> list = headerFields.get(key);
                    for (String val : list) {
                        // For "sid=abc; Path=/", splitting on ";" gives "sid=abc" and then on "="
                        // gives "abc". With several Set-Cookie values the last non-empty one wins.
                        // A value with no "=" throws, and the outer catch then returns null.
                        if (val.length() > 0) {
                            // Keeps the value of the cookie's first name=value pair
                            CommonUtil.encryptionKey = val.split(";")[0].split("=")[1];
                        }
                    }
                }
            }

            List<HttpCookie> cookies = cm.getCookieStore().getCookies();
            // A fresh list replaces the previous one, holding the string form of every cookie the
            // manager recorded.
            SplashScreenActivity.listOfCookies = new ArrayList<String>();
            for (HttpCookie httpCookies : cookies) {
                Log.d("Async Cokkie size",""+cookies.size());
                SplashScreenActivity.listOfCookies.add(httpCookies.toString());
            }

            // List.toString gives a bracketed, comma-separated form such as "[a=b, c=d]".
            CommonUtil.cookieString = cookies.toString();
            Log.d("list Cokkie size",""+SplashScreenActivity.listOfCookies.size());
            con.getResponseCode();
            // The body is read in chunks of up to 1024 characters until read returns -1, using the
            // platform default charset.
            InputStreamReader is_reader = new InputStreamReader(con.getInputStream());
            char[] inputBuffer = new char[1024];
            int nRead = 0;
            while ( (nRead = is_reader.read(inputBuffer)) != -1 ){
                response.append(inputBuffer, 0, nRead);
            }
            responseData = response.toString();


        }catch (Exception e) {
            e.printStackTrace();
            // Any failure after connecting, including a parse error in the cookie step, discards
            // the partial body.
            responseData = null;
        }

        return responseData;

    }

    /**
     * Opens the maintenance screen on top of this one without finishing it.
     */
    public void showServiceInterruptionAlert() {
        Log.d("showServiceInterruption","Invoked");
        Intent intent=new Intent(this,NetworkMaintenanceActivity.class);
        startActivity(intent);
    }


    /**
     * Background task for the init call. A non-null body is parsed into
     * SplashScreenActivity.initResponse, and null shows a toast.
     */
    public class getCookieData extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        String response;

        @Override
        protected String doInBackground(String... params) {

            String url=getResources().getString(R.string.BASE_URL)+"init";
            response = creatingURLConnection(url);
            Log.d("Async Task ",""+response);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result==null){
                Toast.makeText(ForgotUserIDActivity.this, "Network Unreachable, Please try again..", Toast.LENGTH_SHORT).show();
            }else {
                // Runs on the main thread after the cookie side effects of creatingURLConnection
                // have already happened on the worker.
                SplashScreenActivity.initResponse = VolleyUtils.parseGsonResponse(result, InitResponse.class);
            }
        }


    }

    /**
     * Loads a captcha through creatingURLConnection, so every load also replaces the default
     * cookie manager. If its response sets a cookie, it rewrites the encryption key and cookie
     * list too.
     */
    public class getCaptchaData extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        String response;

        @Override
        protected String doInBackground(String... params) {

            String url=getResources().getString(R.string.BASE_URL)+"generateCaptcha";
            response = creatingURLConnection(url);
            Log.d("Async Task ",""+response);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result==null){
                Toast.makeText(ForgotUserIDActivity.this, "Network Unreachable, Please try again..", Toast.LENGTH_SHORT).show();
            }else {
                Log.e("captcha",result.toString());
                GenerateCaptchaResponse generateCaptchaResponse = VolleyUtils.parseGsonResponse(result.toString(), GenerateCaptchaResponse.class);
                // uUid is updated on the main thread before the image is set, so the stored uuid
                // always belongs to the newest image shown.
                uUid = generateCaptchaResponse.getResponseData().getUuid();
                String imageString = generateCaptchaResponse.getResponseData().getCaptchaImage();

                imgForgotUseridCaptcha.setImageBitmap(convertStringToBitmap(imageString.substring(22)));
            }

        }

    }

}
