/*
 * Copies the current session and client values from the ApiClient singleton into headers on each
 * outgoing request, then lets the request proceed.
 */
package com.talberel.retrofitlib.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the platform's common headers to each request: the session's Authorization ("type token")
 * and the client's type, MAC and push id (those that are set).
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(headers(chain.request().newBuilder()).build());
    }

    /**
     * CompressInterceptor shares this method. The values are read again on every call, so a login
     * change applies to the next request. A null or empty value leaves that header off, and
     * header() replaces any header of the same name instead of adding a second one.
     */
    static Request.Builder headers(Request.Builder builder) {
        ApiClient client = ApiClient.getInstance();
        String[][] headers = {{"Authorization", client.getAuthorization()}, {"client_type", client.getClientType()},
                {"client_mac", client.getClientMac()}, {"client_pushid", client.getClientPushId()}};
        for (String[] h : headers) {
            if (h[1] != null && !h[1].isEmpty()) builder.header(h[0], h[1]);
        }
        return builder;
    }
}
