/*
 * Builds a TLS SSLContext whose trust store holds a single X.509 certificate read from a raw
 * resource.
 */
package com.ixbebex.arya3.volleyService;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NukeSSLCerts {
    /** An SSL context that trusts only the certificate held in the given raw resource. */
    public static SSLContext getPinnedSSLContext(Context context, int certificateResId) throws Exception {
        Certificate certificate;
        try (InputStream in = context.getResources().openRawResource(certificateResId)) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty key store, so the certificate added next is its only
        // trust anchor.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("pinned", certificate);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers means no client certificate is offered, and a null SecureRandom uses the
        // default source; resource and certificate errors propagate to the caller.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        return sslContext;
    }
}
