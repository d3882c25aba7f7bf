/*
 * Converts between byte arrays and uppercase hexadecimal strings.
 */
package com.android.business.utils;

public class HexUtil {
    private static final String HEX_VALUE = "0123456789ABCDEF";

    /**
     * @param bts byte数组
     * @return 16进制字符串
     */
    public static String bytesToHexString(byte[] bts) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (bts != null && bts.length > 0) {
            for (int i = 0; i < bts.length; i++) {
                String tmp = Integer.toHexString(bts[i] & 0xFF);
                if (tmp.length() < 2) {//不足两位时补0
                    sb.append(0);
                }
                sb.append(tmp);
            }
            return sb.toString().toUpperCase();
        }
        return null;
    }

    /**
     * @param hexString 十六进制的字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {

        // Expects uppercase hex; each pair packs the high digit shifted left by 4 with the low
        // digit, so "1F" gives 1<<4 | 15 = 31, and an odd final digit is ignored.
        int length = hexString.length() / 2;
        byte[] returnBytes = new byte[length];
        char[] chars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            returnBytes[i] = (byte) (toByte(chars[i * 2]) << 4 | toByte(chars[i * 2 + 1]));
        }
        return returnBytes;
    }

    private static byte toByte(char c) {
        // Returns the digit's position in HEX_VALUE, from 0 to 15, or -1 for any other character,
        // lowercase letters included.
        return (byte) HEX_VALUE.indexOf(c);
    }
}
