/*
 * Holds one calendar cell. Year, 0-based month, day and display text are fixed at construction.
 * Only hadRecord changes, set by whoever handles onMonthChanged.
 */
package com.taldedor.nofire.activity.dh_camera.calendardialog;

/**
 * 日历的一格: 年, 月(从0起), 日; 月初前的空格 shownDay 为空. hadRecord: 这天有录像.
 */
public class DateBean {
    private final int year;
    private final int month;
    private final int day;
    private final String shownDay;
    /**
     * Starts false, so a freshly built month shows no record dots until the listener marks them.
     */
    private boolean hadRecord;

    public DateBean(int year, int month, int day, String shownDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.shownDay = shownDay;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getShownDay() {
        return shownDay;
    }

    public boolean isHadRecord() {
        return hadRecord;
    }

    public void setHadRecord(boolean hadRecord) {
        this.hadRecord = hadRecord;
    }
}
