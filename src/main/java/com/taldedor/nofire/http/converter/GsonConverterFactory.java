/*
 * Builds Retrofit response converters that parse bodies with one shared Gson instance and react to
 * two session errors. A login-elsewhere error clears user data at once. An expired token schedules
 * the login page on the main thread. Both errors are rethrown, so the request's Observable still
 * ends in onError.
 */
package com.taldedor.nofire.http.converter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.exception.TokenInvalidException;
import com.taldedor.nofire.http.exception.TokenLoginElsewhere;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 创建 GsonResponseBodyConverter 的工厂：按 code 解析返回体，token 失效或异地登录时回到登录页
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final GsonResponseBodyConverter<?> converter = new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
        return value -> {
            try {
                return converter.convert(value);
            } catch (TokenLoginElsewhere e) {
                //异地登录：清除用户数据并提示
                UserHelper.jump2LoginPageAndClearUserData();
                throw e;
            } catch (TokenInvalidException e) {
                //token过期：回到登录页重新登录
                new Handler(Looper.getMainLooper()).post(UserHelper::jump2LoginPageWithNoToast);
                throw e;
            }
        };
    }
}
