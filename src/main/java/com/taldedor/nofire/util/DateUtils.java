/*
 * Builds date strings from the device clock in the default time zone, and counts whole days
 * between two "yyyy-MM-dd" prefixes.
 */
package com.taldedor.nofire.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getCurrentDay() {
        // Offset 0 means today, so this is getTime with the fixed day pattern.
        return getTime(0, "yyyy-MM-dd");
    }

    /**
     * 一年后的今天，"yyyy-MM-dd"
     */
    public static String getNextYear() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day in range, so a leap day moves to the last day of February in
        // the next year.
        calendar.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天加 offset 天，按 pattern 格式化
     */
    public static String getTime(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over month and year as needed; a negative offset goes back, e.g. -1 is
        // yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天的 {年, 月(1-12), 日}
     */
    public static Integer[] getCurrentDayByArray() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence the +1.
        return new Integer[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 两个日期（只看前10位 "yyyy-MM-dd"）相差的天数 to - from；无法解析时为 0
     */
    public static int nDaysBetweenTwoDate(String from, String to) {
        // A missing or shorter string cannot hold a full "yyyy-MM-dd" prefix, so it gives 0
        // without parsing.
        if (from == null || to == null || from.length() < 10 || to.length() < 10) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long diff = format.parse(to.substring(0, 10)).getTime() - format.parse(from.substring(0, 10)).getTime();
            // Rounding rather than truncating absorbs daylight-saving changes: a one-day gap
            // across one measures 23 or 25 hours, and 23 / 24 ≈ 0.96 still rounds to 1.
            return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            return 0;
        }
    }
}
