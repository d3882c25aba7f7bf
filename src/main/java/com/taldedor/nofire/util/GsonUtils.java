/*
 * Shares one Gson instance for JSON conversion, turning empty input or any parse failure into null
 * and logging the error through LogUtils.
 */
package com.taldedor.nofire.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.PST(e);
            return null;
        }
    }

    public static String toJson(Object o) {
        // A null object gives the text "null".
        return gson.toJson(o);
    }
}
