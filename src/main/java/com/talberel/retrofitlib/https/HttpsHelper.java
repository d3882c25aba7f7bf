package com.talberel.retrofitlib.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS set-up of the platform clients: the system's certificates, or the certificates that the
 * caller hands in (a platform with a self-signed certificate).
 */
public class HttpsHelper {

    static SSLContext systemContext(String protocol) {
        return context(protocol, trustManager(null));
    }

    private static SSLContext context(String protocol, X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The trust manager of the given certificates, or of the system's when the store is null.
     */
    private static X509TrustManager trustManager(KeyStore certificates) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(certificates);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For systems before Android 5, whose default protocol set lacks newer TLS versions; the
     * system's certificates are checked.
     */
    public static void setOkHttpSsl(OkHttpClient.Builder builder) {
        X509TrustManager system = trustManager(null);
        builder.sslSocketFactory(context("TLSv1.2", system).getSocketFactory(), system);
    }

    /**
     * Reads the X.509 certificates (PEM or DER) of the stream into a trust manager that accepts
     * only chains ending in one of them.
     */
    public static X509TrustManager localTrust(InputStream in) {
        try {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            int i = 0;
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                store.setCertificateEntry("local" + i++, certificate);
            }
            return trustManager(store);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setLocalTrust(OkHttpClient.Builder builder, X509TrustManager localTrust) {
        builder.sslSocketFactory(context("TLS", localTrust).getSocketFactory(), localTrust);
    }
}
