/*
 * Sets process-wide defaults. Every HttpsURLConnection created afterwards uses the unchecked
 * context and the host name verifier, not only platform ones, while connections created earlier
 * keep what they had.
 */
package com.talberel.retrofitlib.https;

import javax.net.ssl.HttpsURLConnection;

/**
 * Lets plain HttpsURLConnection requests (e.g. pictures of the platform) accept its self-signed
 * certificates too.
 */
public class HttpsUtils {

    public static void allowAllSSL() {
        HttpsURLConnection.setDefaultSSLSocketFactory(HttpsHelper.trustAllContext("TLS").getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
    }
}
