/*
 * Converts between Date, pattern strings and epoch times, offsets today by days, and gives the
 * first and last millisecond of a calendar day in the default time zone.
 */
package com.taldedor.nofire.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /** 当前秒级时间戳 (MenciDetailActivity 以 60 为一分钟) */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getTimestrFromDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时间字符串转毫秒, 解析失败为 0
     */
    public static long getStringToDate(String time, String pattern) {
        // 0 stands both for a null string and for one that does not match the pattern.
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间字符串转秒级时间戳
     */
    public static long getTimestampFromTimestr(String time, String pattern) {
        // Integer division drops the milliseconds, e.g. 1500 ms gives 1 s.
        return getStringToDate(time, pattern) / 1000;
    }

    /**
     * 今天偏移 offset 天后的日期字符串
     */
    public static String getTime(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return getTimestrFromDate(c.getTime(), pattern);
    }

    public static long getStartTimeByDay(Calendar day) {
        // Works on a clone so the caller's Calendar keeps its time of day.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getEndTimeByDay(Calendar day) {
        // A fixed 24 hours after midnight minus 1 ms, i.e. 23:59:59.999 on a 24-hour day.
        return getStartTimeByDay(day) + 24L * 3600 * 1000 - 1;
    }
}
