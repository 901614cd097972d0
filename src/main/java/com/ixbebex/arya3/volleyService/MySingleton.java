/*
 * Keeps one process-wide Volley request queue and the session cookie that goes with its requests.
 * The package-private getInstance(Context) creates or replaces the shared instance, and the
 * no-argument getInstance then returns it; before that first call it returns null. The queue is
 * built on first use over a certificate-pinned socket factory. checkSessionCookie and
 * addSessionCookie share the cookie through the static SplashScreenActivity.listOfCookies list, so
 * a cookie stored from one response is sent with each later request whose headers get it added.
 */
package com.ixbebex.arya3.volleyService;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.utils.PinnedHurlStack;

import java.util.ArrayList;
import java.util.Map;

public class MySingleton {
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String COOKIE_KEY = "Cookie";
    private static MySingleton instance;
    private final Context context;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        this.context = context;
    }

    static synchronized MySingleton getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keying on the application context lets calls from any activity reuse one instance. A
        // different application context replaces the instance, and the replacement starts with no
        // queue.
        if (instance == null || instance.context != appContext) {
            instance = new MySingleton(appContext);
        }
        return instance;
    }

    public static synchronized MySingleton getInstance() {
        return instance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Pin the certificate that matches the configured server, as the heartbeat does
            String baseUrl = context.getString(R.string.BASE_URL);
            // The first matching substring of the base URL picks the raw certificate resource.
            // "sandur" is tested before "screccs", and a URL containing neither uses the third
            // resource.
            int certificate = baseUrl.contains("sandur") ? R.raw.sandur : baseUrl.contains("screccs") ? R.raw.screccs : R.raw.vsoftarya;
            try {
                requestQueue = Volley.newRequestQueue(context, new PinnedHurlStack(NukeSSLCerts.getPinnedSSLContext(context, certificate).getSocketFactory()));
            } catch (Exception e) {
                // A failure to build the pinned SSL context is rethrown unchecked. requestQueue
                // then stays null, so the next call tries to build it again.
                throw new IllegalStateException(e);
            }
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /** Keeps the session cookie the server sets, for the requests that follow. */
    public void checkSessionCookie(Map<String, String> headers) {
        // Headers arrive as a map with one value per name, so only one Set-Cookie value is seen.
        // Null headers or an empty value leave the stored cookie as it was.
        String cookie = headers == null ? null : headers.get(SET_COOKIE_KEY);
        if (cookie != null && cookie.length() > 0) {
            // The list is replaced rather than appended to, so it holds exactly one cookie. The
            // attributes after the first ';' are dropped: "SID=ab12; Path=/; HttpOnly" keeps
            // "SID=ab12".
            SplashScreenActivity.listOfCookies = new ArrayList<>();
            SplashScreenActivity.listOfCookies.add(cookie.split(";")[0]);
        }
    }

    public void addSessionCookie(Map<String, String> headers) {
        // Nothing is added until a cookie has been stored. The map is written into directly, so it
        // must be non-null and writable. Joining with "; " gives a single Cookie header even if
        // the list held several entries.
        if (SplashScreenActivity.listOfCookies != null && !SplashScreenActivity.listOfCookies.isEmpty()) {
            headers.put(COOKIE_KEY, TextUtils.join("; ", SplashScreenActivity.listOfCookies));
        }
    }
}
