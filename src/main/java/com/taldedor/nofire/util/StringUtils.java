/*
 * Turns numbers and nullable strings into display text.
 */
package com.taldedor.nofire.util;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String double2String(double value, int scale) {
        // Rounds the exact binary value half up, so 2.675 at scale 2 gives "2.67"; toPlainString
        // avoids exponent notation.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String null2kong(String s) {
        return s == null ? "" : s;
    }
}
