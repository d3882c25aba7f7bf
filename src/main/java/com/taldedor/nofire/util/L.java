/*
 * Writes debug messages under the fixed tag "L", with no switch to turn them off.
 */
package com.taldedor.nofire.util;

import android.util.Log;

/**
 * 简短日志
 */
public class L {
    public static void d(String msg) {
        Log.d("L", String.valueOf(msg));
    }
}
