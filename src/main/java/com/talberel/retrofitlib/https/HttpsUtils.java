package com.talberel.retrofitlib.https;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plain HttpsURLConnection requests (e.g. pictures of the platform) check the system's
 * certificates and host names, as the platform's Retrofit clients do.
 */
public class HttpsUtils {

    public static void allowAllSSL() {
        HttpsURLConnection.setDefaultSSLSocketFactory(HttpsHelper.systemContext("TLS").getSocketFactory());
    }
}
