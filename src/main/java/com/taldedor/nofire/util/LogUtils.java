/*
 * Sends app logs to Logcat, all gated by the public isDebug switch; d and PST use the tag "nofire"
 * unless one is given, and xg logs at info level under "xg".
 */
package com.taldedor.nofire.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "nofire";
    public static boolean isDebug = true;

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log is never handed null.
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void xg(String msg) {
        if (isDebug) Log.i("xg", String.valueOf(msg));
    }

    public static void PST(Throwable e) {
        // A null throwable is skipped rather than logged.
        if (isDebug && e != null) Log.e(TAG, "exception", e);
    }
}
