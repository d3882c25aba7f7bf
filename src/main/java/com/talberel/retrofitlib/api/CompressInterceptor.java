/*
 * Sends the same headers as CommonInterceptor plus compress set to 1. The compress header is added
 * to the same rebuilt request after the common ones.
 */
package com.talberel.retrofitlib.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The common headers plus "compress: 1", which asks the platform for its answer as Base64 of
 * gzipped JSON (read by MyResponseBodyConverter).
 */
public class CompressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(CommonInterceptor.headers(chain.request().newBuilder()).header("compress", "1").build());
    }
}
