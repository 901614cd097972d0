package com.ixbebex.arya3.volleyService;

/**
 * Callback for a request's outcome; onResponse gets an Object that receivers must cast.
 */
public interface VolleyResponseListener {
    void onError(String message);

    void onResponse(Object response);
}
