/*
 * Formats epoch milliseconds into the platform's date texts and parses them back. Each call builds
 * its own SimpleDateFormat, so no formatter object is shared between calls or threads.
 */
package com.android.business.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the platform: "yyyy-MM-dd HH:mm:ss" (EN) and "yyyy-MM-dd" (YMD).
 */
public class TimeDataHelper {
    private static final String EN = "yyyy-MM-dd HH:mm:ss";

    public static String getDateEN() {
        return getDateEN(System.currentTimeMillis());
    }

    public static String getDateEN(long ms) {
        // Uses the device's default time zone, so the same milliseconds give different text on
        // devices set to different zones.
        return new SimpleDateFormat(EN, Locale.ENGLISH).format(new Date(ms));
    }

    public static String getDateYMD(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(ms));
    }

    /**
     * Milliseconds of an EN date text; 0 when it does not parse.
     */
    public static long getTimeStamp(String date) {
        try {
            return new SimpleDateFormat(EN, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            // Both a null text and an unparseable one end up here and return 0.
            return 0;
        }
    }
}
