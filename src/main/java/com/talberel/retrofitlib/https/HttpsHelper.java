/*
 * Builds SSL contexts whose trust manager performs no checks, and pairs them with a host name
 * verifier that always returns true. These are applied directly to OkHttp builders, and through
 * HttpsUtils to HttpsURLConnection defaults.
 */
package com.talberel.retrofitlib.https;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS set-up of the platform clients: the platform's certificates are self-signed, so every
 * certificate and host name is accepted.
 */
public class HttpsHelper {

    /**
     * Both check methods return without throwing, so any chain passes. The accepted issuer list is
     * empty.
     */
    static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * protocol is the SSLContext algorithm name, such as TLS or TLSv1.2. An unknown name or a
     * failed init becomes an unchecked IllegalStateException, so callers need no try block.
     */
    static SSLContext trustAllContext(String protocol) {
        try {
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For systems before Android 5, whose default protocol set lacks newer TLS versions.
     */
    public static void setOkHttpSsl(OkHttpClient.Builder builder) {
        // Same as trustAll, except that the context is fixed to TLSv1.2 instead of the generic
        // TLS.
        builder.sslSocketFactory(trustAllContext("TLSv1.2").getSocketFactory(), TRUST_ALL);
        builder.hostnameVerifier((hostname, session) -> true);
    }

    public static void trustAll(OkHttpClient.Builder builder) {
        builder.sslSocketFactory(trustAllContext("TLS").getSocketFactory(), TRUST_ALL);
        builder.hostnameVerifier((hostname, session) -> true);
    }
}
