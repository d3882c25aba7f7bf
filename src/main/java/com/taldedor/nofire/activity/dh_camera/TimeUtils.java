/*
 * Gives the first and the last millisecond of the calendar day that contains the given Calendar,
 * in that Calendar's own time zone.
 */
package com.taldedor.nofire.activity.dh_camera;

import java.util.Calendar;

/**
 * 某一天的开始和结束时间 (毫秒)
 */
public class TimeUtils {

    public static long getStartTimeByDay(Calendar day) {
        // Works on a clone, so the caller's Calendar keeps its time.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getEndTimeByDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // The end is inclusive: 23:59:59.999, one millisecond before the next day's start.
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }
}
