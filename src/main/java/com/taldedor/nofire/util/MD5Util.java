/*
 * Computes MD5 digests of UTF-8 text as lowercase hex, either all 32 characters or the middle 16.
 */
package com.taldedor.nofire.util;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * 32 位小写 MD5; null 当作空串
     */
    public static String get32(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking with 0xff stops sign extension, so byte -1 prints as "ff", not
                // "ffffffff"; %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 16 位 MD5(32 位结果的第 9 到 24 位)
     */
    public static String get16(String s) {
        return get32(s).substring(8, 24);
    }
}
