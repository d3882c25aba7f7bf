/*
 * Shows toasts, short or long, from a string or a string resource; a null context or message shows
 * nothing.
 */
package com.taldedor.nofire.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class T {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        if (context == null) return;
        // The resource is resolved here before show, so the context is checked first.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) return;
        // The toast is built on the application context, not the caller's.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
