/*
 * This factory must be registered before the Gson factory, so that nextResponseBodyConverter finds
 * Gson after it.
 */
package com.talberel.retrofitlib.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * An empty answer body becomes null instead of a Gson parse error; other bodies go on to the next
 * converter (Gson).
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
        // contentLength() is 0 only when the body is known to be empty. A length of -1, meaning
        // unknown, still goes to the next converter.
        return (Converter<ResponseBody, Object>) body -> body.contentLength() == 0 ? null : next.convert(body);
    }
}
