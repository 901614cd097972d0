/*
 * Sends a session heartbeat to the server whenever the user starts a touch on any screen built on
 * this base. heartBeatCall wraps a small device JSON with JwtSecurity using
 * CommonUtil.encryptionKey. It adds a SHA-256 of that key and the data3 string resource, then
 * posts the result over a certificate-pinned Volley queue shared by every instance. Session
 * cookies pass through MySingleton when headers are sent in getHeaders and when replies are parsed
 * in parseNetworkResponse. A 401 reply opens SplashScreenActivity, which repeats the init call
 * that sets the key and cookies this class reads.
 */
package com.ixbebex.arya3;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.PinnedHurlStack;
import com.ixbebex.arya3.volleyService.MySingleton;
import com.ixbebex.arya3.volleyService.NukeSSLCerts;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Points at the most recently created instance; each onCreate overwrites it.
     */
    public static BaseActivity baseActivity;
    public static final String TAG = "BaseActivity";
    /**
     * Built on the first heartbeat and then reused by every instance, so the socket factory chosen
     * on that first call stays in force while the process lives.
     */
    private static RequestQueue heartBeatQueue;
    LinearLayout layout_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        layout_2 = (LinearLayout) findViewById(R.id.layoutBaseActivity);
        baseActivity = this;
        Log.i("Base Activity","OnCreate");
    }

    /**
     * Builds a two-layer request body and queues it; dispatchTouchEvent calls it on each
     * ACTION_DOWN. A JSON error is printed and the request still goes out, but an exception during
     * SSL setup or queueing skips the request entirely.
     */
    public void heartBeatCall(){
        Log.i("Base Activity","HeartBeat Call");
        String url = getResources().getString(R.string.BASE_URL)+"session/heartBeat";
        Log.e("heartBeart",url);

        // The inner payload is {"isEncrypted":true,"DeviceType":"Android"}, encoded by
        // JwtSecurity.encodeJSON with the key that SplashScreenActivity took from the init cookie.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("DeviceType", "Android");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String encodedJson = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);

        // The outer body carries the encoded payload as data, JwtSecurity.SHA256 of the same key
        // as data2, and a fixed string resource as data3.
        String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", encodedJson);
            jsonObject1.accumulate("data2", sha256);
            jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Pick the pinned certificate that matches the configured server
            SSLContext pinnedSSLSocketFactory;
            // The checks run in order, so a BASE_URL containing both substrings gets R.raw.sandur.
            // A URL matching neither falls back to R.raw.vsoftarya.
            if(getString(R.string.BASE_URL).contains("sandur")){
                pinnedSSLSocketFactory = NukeSSLCerts.getPinnedSSLContext(this, R.raw.sandur);

            }
            else if(getString(R.string.BASE_URL).contains("screccs")){
                pinnedSSLSocketFactory = NukeSSLCerts.getPinnedSSLContext(this, R.raw.screccs);
            }
            else{
                pinnedSSLSocketFactory = NukeSSLCerts.getPinnedSSLContext(this, R.raw.vsoftarya);
            }
            // Only the first call creates the queue; later calls reuse it with the socket factory
            // from that first call.
            if (heartBeatQueue == null) {
                heartBeatQueue = Volley.newRequestQueue(getApplicationContext(), new PinnedHurlStack(pinnedSSLSocketFactory.getSocketFactory()));
            }
            RequestQueue requestQueue = heartBeatQueue;

            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject1,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        // Volley runs parseNetworkResponse before this callback, so the session
                        // cookie has already been checked by the time a success arrives.
                        @Override
                        public void onResponse(JSONObject response) {

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            try {
                                int mStatusCode;
                                if (error.networkResponse != null)
                                {
                                    Log.d(TAG, "onErrorResponse: " + error.networkResponse.statusCode);

                                }
                                else
                                {
                                    Log.d(TAG, "onErrorResponse: " + error);

                                }
                                if (!(error instanceof NetworkError) &&
                                        (error.networkResponse.statusCode == 504 ||
                                        error.networkResponse.statusCode == 501 ||
                                        error.networkResponse.statusCode == 502 ||
                                        error.networkResponse.statusCode == 503 ||
                                        error.networkResponse.statusCode == 505)) {
                                    mStatusCode = error.networkResponse.statusCode;

                                }
                                // Timeouts and no-connection errors skip this status handling. For
                                // other errors that carry a body, 400 logs the server's body and
                                // 401 opens SplashScreenActivity with request code 1111. A 409 is
                                // ignored, and any other status logs a generic message.
                                if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)) {
                                    Log.i("Volley generic error ", ": " + error.getMessage());

                                    NetworkResponse networkResponse = error.networkResponse;
                                    if (networkResponse != null && networkResponse.data != null) {
                                        if (networkResponse.statusCode == 400) {
                                            Log.d("Voley Post Error", new String(networkResponse.data));
                                        } else if (networkResponse.statusCode == 401) {
                                            // SplashScreenActivity repeats the init call, which
                                            // replaces the cookies and the encryption key before
                                            // it moves on to LoginActivity.
                                            Intent i = new Intent(BaseActivity.this, SplashScreenActivity.class);
                                            startActivityForResult(i, 1111);
                                            Log.d("Voley Post Error", "Session has been expired. Please Login again");
                                        } else if (networkResponse.statusCode != 409) {
                                            Log.d("Voley Post Error", "Some problem occured. Please try again");
                                        }
                                    }
                                }
                                if (error.networkResponse == null) {
                                    Log.i(TAG, "" + error);
                                    String errorType = "" + error;
                                } else {
                                    mStatusCode = error.networkResponse.statusCode;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }) {
                @Override
                protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        MySingleton.getInstance().checkSessionCookie(response.headers);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return super.parseNetworkResponse(response);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    Map<String, String> parentHeaders = super.getHeaders();

                    // Volley's default headers are Collections.emptyMap(), which rejects new
                    // entries. Any null or empty result is therefore swapped for a fresh HashMap
                    // before MySingleton.addSessionCookie writes the session cookie into it.
                    if (parentHeaders == null || parentHeaders.equals(Collections.emptyMap())) {
                        parentHeaders = new HashMap<>();
                    }
                    MySingleton.getInstance().addSessionCookie(parentHeaders);

                    return parentHeaders;
                }
            };
            // The first timeout is 500000 ms, about 8.3 minutes, with Volley's default retry count
            // and backoff multiplier.
            jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy(500000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjectReq);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one heartbeat per gesture: only ACTION_DOWN triggers it, not the MOVE and UP events
     * that follow. The event is still passed to super, so views receive it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("BaseActivity","onTouch event action down.");
            heartBeatCall();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts the dialog to the UI thread so it can be called from network callbacks. Ok always
     * closes this activity, and it first opens LoginActivity when the message matches the
     * session-expired text, ignoring case. No dialog is shown once the activity is finishing.
     */
    private void showAlert(final String message) {
        runOnUiThread(()->{
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setMessage(message);
            builder.setTitle("");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(message.equalsIgnoreCase("Session has been expired. Please Login again")){
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            });
            if (!isFinishing()) builder.show();
        });

    }

    /**
     * Posts the same encoded envelope as heartBeatCall to BASE_URL + "logout" through
     * VolleyUtils.requestPostJSON. The progress dialog is dismissed on both error and success.
     */
    private void aryaLogOut() {
        String url= getResources().getString(R.string.BASE_URL)+"logout";
        ProgressDialog prgDialog;
        prgDialog = new ProgressDialog(this);

        prgDialog.setMessage("Logging Out Please Wait....");
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("isEncrypted", true);
            jsonObject1.accumulate("DeviceType", "Android");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String encodedJson = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject1);

        String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encodedJson);
            jsonObject.accumulate("data2", sha256);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url,jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                prgDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                JwtSecurity.decodeToJSON("", response.toString());
                prgDialog.dismiss();
            }
        });
    }
}
