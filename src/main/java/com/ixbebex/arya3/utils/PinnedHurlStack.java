/*
 * Volley HurlStack that hands the SSLSocketFactory given at construction to every HTTPS connection
 * it opens.
 */
package com.ixbebex.arya3.utils;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class PinnedHurlStack extends HurlStack {
    private final SSLSocketFactory sslSocketFactory;

    public PinnedHurlStack(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        // Plain HTTP connections are not HttpsURLConnection instances, so they are returned
        // without the factory.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }
}
