package com.talberel.retrofitlib.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the platform's common headers to each request: the session's Authorization ("type token")
 * and the client's type, MAC and push id.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(headers(chain.request().newBuilder()).build());
    }

    static Request.Builder headers(Request.Builder builder) {
        ApiClient client = ApiClient.getInstance();
        builder.header("Authorization", client.getAuthorization())
                .header("client_type", client.getClientType())
                .header("client_mac", client.getClientMac())
                .header("client_pushid", client.getClientPushId());
        return builder;
    }
}
