/*
 * Runs the app's first server call and then hands the user on to login. onCreate checks
 * connectivity and either starts the getCookieData task or shows a retry dialog. The task fetches
 * BASE_URL + "init" off the UI thread through creatingURLConnection, which goes on only after HTTP
 * 200. It takes CommonUtil.encryptionKey from the Set-Cookie header, copies the stored cookies
 * into listOfCookies and CommonUtil.cookieString, and returns the body. On success the body is
 * parsed into the static initResponse and LoginActivity starts, while codes 500 to 505 open
 * NetworkMaintenanceActivity instead.
 */
package com.ixbebex.arya3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.NetworkMaintenanceActivity;
import com.ixbebex.arya3.serverobjects.initResponse.InitResponse;
import com.ixbebex.arya3.utils.CheckNetworkConnection;
import com.ixbebex.arya3.utils.CommonUtil;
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

public class SplashScreenActivity extends Activity {
    private Thread mSplashThread;
    ImageView splashImageView;
    /**
     * Static, so other screens can read it. onCreate replaces it with an empty list, and
     * creatingURLConnection appends each stored cookie's text.
     */
    public static List<String> listOfCookies ;
    /**
     * Replaced by the connection's own header map after a 200 reply.
     */
    private Map<String, List<String>> headerFields = new HashMap<String, List<String>>();
    /**
     * Holds the parsed init reply once the task succeeds; until then it keeps any earlier value or
     * null.
     */
    public static InitResponse initResponse ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        listOfCookies= new ArrayList<>();
        listOfCookies= new ArrayList<>();

        // Without a network the init call is never tried. Try Again calls recreate, which runs
        // onCreate and this check again, and Close finishes the activity.
        if(CheckNetworkConnection.isNetworkStatusAvialable(this))
        {
            new getCookieData().execute();

        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
            builder.setMessage("No network connection, Please try again");
            builder.setTitle("Network Connection Error");
            builder.setCancelable(false);
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    recreate();
                }
            });
            builder.show();
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }
    /**
     * Runs the init request on a background thread and reacts on the UI thread. It takes no
     * parameters, and its result is the response body or null.
     */
    public class getCookieData extends AsyncTask<String, String, String> {
        String response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String url =  getResources().getString(R.string.BASE_URL)+ "init";

            response = creatingURLConnection(url);
            Log.d("Async Task ", ""+ response);
            return response;
        }

        @Override
        protected void onPostExecute(String apiResponse) {
            super.onPostExecute(apiResponse);

            // A null result covers a failed connection, any non-200 status and exceptions while
            // reading. Only a toast is shown here, because for 5xx codes the maintenance screen
            // has already been started.
            if (apiResponse == null)
            {
                Toast.makeText(SplashScreenActivity.this, "Network Unreachable, Please try again..", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // VolleyUtils.parseGsonResponse maps the JSON body onto InitResponse, which is
                // kept in the static field.
                initResponse = VolleyUtils.parseGsonResponse(apiResponse, InitResponse.class);
                Intent toMain = new Intent(SplashScreenActivity.this, LoginActivity.class);
                startActivity(toMain);
            }
        }
    }
    /**
     * Performs a GET, HttpURLConnection's default method, and returns the body as a string. It
     * returns null on connection failure, on any status other than 200, or on an exception. It
     * also sets CommonUtil.encryptionKey and CommonUtil.cookieString, so those hold this call's
     * values only after it returns.
     */
    private String creatingURLConnection(String sURL)
    {
        String sResult = "";
        URL url;
        HttpURLConnection httpConn = null;
        int resCode = -1;
        Boolean connected = false;

        // Installing an accept-all CookieManager as the process-wide default makes
        // HttpURLConnection store every cookie from the reply, which the cookie-store loop below
        // reads back. Each call installs a new manager that starts with an empty store.
        CookieManager msCookieManager = new CookieManager();
        msCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(msCookieManager);

        try
        {
            url = new URL(sURL);
            try
            {
                httpConn = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request; if it throws, the method returns null without
                // reading anything.
                resCode = httpConn.getResponseCode();
            }
            catch(Exception ex)
            {
                Log.d("Init call url Response","Exception :  "+ex.toString());
                Log.d("If Loop", "Connected==False");
                return null;
            }
            // Only 200 sets connected. Codes 500, 501, 502, 503, 504 and 505 also post
            // showServiceInterruptionAlert to the UI thread, because this code runs on the task's
            // background thread. Any other code is only logged, and every non-200 code returns
            // null below.
            switch (resCode) {
                case HttpURLConnection.HTTP_OK:
                    connected = true;
                    Log.d("HttpConnection"," **OK**");
                    break;
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    Log.d("HttpConnection", " **gateway timeout**");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();
                        }
                    });

                    break;
                case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                    System.out.println("HttpConnection**http not implemented");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();

                        }
                    });


                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    System.out.println("HttpConnection**bad gateway");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();

                        }
                    });
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    System.out.println("HttpConnection**unavailable**");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();

                        }
                    });

                    break;
                case HttpURLConnection.HTTP_VERSION:
                    Log.d("HttpConnection", " **HTTP_VERSION error **");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();

                        }
                    });
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    System.out.println("HttpConnection**http internal error");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showServiceInterruptionAlert();

                        }
                    });
                    break;

                    default:
                    Log.d("HttpConnection", " **unknown response code**.");
                    break;
            }
            if(!connected)
            {
                Log.d("If Loop", "Connected==False");
                return null;
            }

            httpConn.getContent();  // Getting the Contents

            headerFields = httpConn.getHeaderFields();
            Log.d("headerFields", ""+headerFields.keySet());
            // HttpURLConnection's header map includes a null key for the status line, hence the
            // null check.
            for (String key : headerFields.keySet()) {
                Log.d("headerFieldKey", ""+key);
                // The session cookie value doubles as the payload encryption key
                if (key != null && key.equalsIgnoreCase("Set-Cookie")) {
                    List<String> cookies = headerFields.get(key);
                    for (String cookie : cookies)
                    {
                        if (cookie.length() > 0)
                        {
                            // Each non-empty cookie overwrites the key, so the last one wins. For
                            // "SID=abc123; Path=/" the first split gives "SID=abc123", the second
                            // gives ["SID", "abc123"], and the key becomes "abc123". A first pair
                            // without "=" throws at valuePair[1], and the outer catch turns that
                            // into a null result.
                            String[] valuePairs = cookie.split(";");
                            String[] valuePair = valuePairs[0].split("=");
                            CommonUtil.encryptionKey = valuePair[1];
                            Log.d("list of values cookies", "encryption key received");
                            continue;
                        }
                    }
                }
            }

            List<HttpCookie> cookieList = msCookieManager.getCookieStore().getCookies();
            Log.d("asdsad", ""+cookieList.size());
            for (HttpCookie cookie : cookieList)
            {
                Log.d("Async Cokkie size", ""+cookieList.size());
                // Appends to whatever the list already holds; onCreate empties it before each run
                // of the task.
                listOfCookies.add(cookie.toString());
                Log.d("Async Cokkie", ""+cookie.getName());
            }
            // List.toString joins the cookies in brackets, so two cookies A=1 and B=2 give "[A=1,
            // B=2]".
            CommonUtil.cookieString = cookieList.toString();
            Log.d("list Cokkie size", ""+listOfCookies.size());
            Log.d("CommonUtil.cookieString", ""+CommonUtil.cookieString.length());

            httpConn.getResponseCode();
            InputStreamReader httpStreamReader = new InputStreamReader(httpConn.getInputStream());

            // Reads the body in 1024-char chunks and appends only the count each read returns, so
            // a partial last chunk adds no stale chars. A 2500-char body, for example, reads as
            // 1024, 1024 and 452.
            final int length = 1024;
            char[] buffer = new char[length];
            StringBuilder builder = new StringBuilder();
            int status;
            while((status = httpStreamReader.read(buffer)) != -1)
            {
                builder.append(buffer, 0, status);
            }
            // Convert the input stream to a string
            sResult = builder.toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            sResult = null;
        }

        return sResult;
    }
    /**
     * Runs on the UI thread for codes 500 to 505. The background task then returns null, so
     * LoginActivity is not started.
     */
    private void showServiceInterruptionAlert(){

        Log.d("showServiceInterruption","Invoked");

        Intent i = new Intent(SplashScreenActivity.this, NetworkMaintenanceActivity.class);
        startActivity(i);
    }

}
