/*
 * Wraps Android's Base64 codec with the DEFAULT and NO_WRAP flags.
 */
package com.taldedor.nofire.async;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Base64 实用工具类
 */
public class Base64Utils {
    public static String encode(byte[] data) {
        // DEFAULT output has line breaks inserted in long text and a trailing newline.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String encodeNoWrap(byte[] data) {
        // NO_WRAP produces a single line with no trailing newline.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        // Malformed input makes Base64.decode throw IllegalArgumentException, which this method
        // passes on to the caller.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * Base64字符串转化为字节数组，空格按"+"处理，失败或为空时返回null
     */
    public static byte[] decodeToBytesByBase64(String base64) {
        byte[] buffer = null;
        try {
            if (!TextUtils.isEmpty(base64)) {
                buffer = Base64.decode(base64.replaceAll(" ", "+"), Base64.DEFAULT);
            }
        } catch (Exception e) {
        }
        return buffer;
    }

}
