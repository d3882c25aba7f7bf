/*
 * Thin wrappers over android.util.Base64. decodeToBytesByBase64 also accepts empty input and
 * catches decode errors, returning null in both cases.
 */
package com.taldedor.nofire.util;

import android.text.TextUtils;

public class Base64Utils {


    /**
     * description: 对byte数据进行编码
     */
    public static String    encode(byte[] input)
    {
        // DEFAULT output is broken into lines with newlines; encodeNoWrap gives one unbroken line.
        return android.util.Base64.encodeToString(input,android.util.Base64.DEFAULT);
    }

    /**
     * description: 对byte数据进行编码
     */
    public static String    encodeNoWrap(byte[] input)
    {
        return android.util.Base64.encodeToString(input,android.util.Base64.NO_WRAP);
    }
    /**
     * description: 对byte数据进行解码
     */
    public static byte[] decode(String value)
    {
        return android.util.Base64.decode(value, android.util.Base64.DEFAULT);
    }
    /**
     * description: 将base64字符解码为byte数组
     *
     * @param imgStr
     * @return
     */
    public static byte[] decodeToBytesByBase64(String imgStr) {

        byte[] b = null;
        try {
            // Empty or null input returns null, as does any decode failure caught below.
            if(TextUtils.isEmpty(imgStr))
                return b;
            // Base64解码
            // 将字符串中的空格换成+
            b=android.util.Base64.decode(imgStr.replaceAll(" ","+"),android.util.Base64.DEFAULT);
        } catch (Exception e) {

        }
        return b;
    }

}
