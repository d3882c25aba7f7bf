/*
 * Reads and writes single boolean, string and int values in one private SharedPreferences file
 * named "config", separate from the "share_data" file that SPUtils uses.
 */
package com.taldedor.nofire.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PrefUtils {
    private static final String NAME = "config";

    /**
     * Opened by name on every call; the platform returns one cached instance per name, so repeated
     * calls are cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        // A key must be read with the type it was written with; reading it as another type throws
        // ClassCastException.
        return sp(context).getBoolean(key, def);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value immediately.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void setPrefString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void setPrefInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
