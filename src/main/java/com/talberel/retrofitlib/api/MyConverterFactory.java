/*
 * Provides converters that share one Gson instance in both directions. Outgoing bodies go through
 * the stock Gson request converter. Incoming bodies go to MyResponseBodyConverter, together with a
 * type adapter for the return type the service method declares.
 */
package com.talberel.retrofitlib.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converters of the compressed client: request bodies as plain Gson JSON, answers decoded by
 * MyResponseBodyConverter (Base64 of gzipped JSON).
 */
public class MyConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for each declared type, so every service method decodes
        // straight into its own bean.
        return new MyResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new GsonConverterFactory is created on each call only to borrow its request converter.
        // It wraps the same Gson, so requests and answers use one configuration.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
