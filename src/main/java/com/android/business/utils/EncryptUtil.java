/*
 * Turns values into uppercase hex AES/ECB ciphertext and back, keyed by a static prefix from
 * setClientMac joined with the key returned by native getEncryptKey. Public encrypt and decrypt
 * build the key string, the private string overloads convert between text, bytes and hex, and the
 * byte overloads run the cipher. PreferencesHelper uses its decrypt to read values stored before
 * the Preferences_Version2 marker existed, then re-encrypts them with DHEncryptUtil.
 */
package com.android.business.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    /**
     * ECB with PKCS5 padding takes no IV and pads deterministically, so equal inputs under the
     * same key always give equal hex.
     */
    private static final String CipherMode = "AES/ECB/PKCS5Padding";
    /**
     * Key prefix read on every call and set only through setClientMac, kept apart from
     * DHEncryptUtil's copy.
     */
    private static String IMEI;

    /**
     * Uses the same 32-character pad-or-cut rule as DHEncryptUtil: with the 17-character default
     * prefix, only the first 15 characters of the native key take part.
     */
    private static SecretKeySpec createKey(String password) {
        if (password == null)
            password = "";
        StringBuilder sb = new StringBuilder(32);
        sb.append(password);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(data, "AES");
    }

    private static byte[] encrypt(byte[] content, String password) {
        try {
            SecretKeySpec key = createKey(password);
            Cipher cipher = Cipher.getInstance(CipherMode);
            // No IV is passed because ECB mode does not use one.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String encrypt(String encryptKey, String value) {
        byte[] content = null;
        try {
            content = value.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = encrypt(content, encryptKey);
        // Output is uppercase hex, and hex2byte lowercases its input before parsing, so either
        // case decrypts.
        String cipher = byte2hex(content);
        return cipher;
    }

    /**
     * String.valueOf turns numbers and booleans into text first, so decrypt always returns a
     * String that callers must parse.
     */
    public static String encrypt(Context context, Object obj) {
        String value = String.valueOf(obj);
        String mac = getClientMac(context);
        String encryptKey = mac + getEncryptKey();
        return encrypt(encryptKey, value);
    }

    private static byte[] decrypt(byte[] content, String password) {
        try {
            SecretKeySpec key = createKey(password);
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decrypt(String decryptKey, String value) {
        byte[] content = null;
        try {
            // A hex parse failure is caught and leaves content null.
            content = hex2byte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = decrypt(content, decryptKey);
        // A wrong key, corrupt hex or bad padding all end here as null.
        if (content == null)
            return null;
        String cipher = null;
        try {
            cipher = new String(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    public static String decrypt(Context context, String value) {
        String mac = getClientMac(context);
        String decryptKey = mac + getEncryptKey();
        return decrypt(decryptKey, value);
    }

    /**
     * Two digits per byte, zero-padded, so the output is always twice as long as the input.
     */
    private static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            tmp = (Integer.toHexString(b[n] & 0xFF));
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Takes digit pairs; null or one-character input gives an empty array, and an odd final digit
     * is dropped.
     */
    private static byte[] hex2byte(String hex) {
        if ((hex == null) || (hex.length() < 2)) {
            return new byte[0];
        }
        hex = hex.toLowerCase();
        final byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (0xFF & Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16));
        }
        return result;
    }

    /**
     * 获取设备的isme,设备的唯一标示
     */
    private static String getClientMac(Context context) {
        return IMEI;
    }

    public static void setClientMac(String clientMac) {
        IMEI = clientMac;
    }

    /**
     * Implemented in native code; DHEncryptUtil also uses it as the fixed tail of every key
     * string. Calling any of these native methods before their implementation is registered throws
     * UnsatisfiedLinkError.
     */
    public native static String getEncryptKey();

    public native static String getAppKey();

    public native static String getUpdateAppKey();
}
