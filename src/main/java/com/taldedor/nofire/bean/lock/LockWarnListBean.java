/*
 * Alarm records for one date. Each bean pairs a date string with the WarnInfo entries of that
 * date, whose type, content and time stay as received strings.
 */
package com.taldedor.nofire.bean.lock;

import java.util.List;

/**
 * 描述：门锁报警记录（getLockWarnList），按日期分组
 */
public class LockWarnListBean {

    private String date;
    private List<WarnInfo> list;

    public String getDate() {
        return date;
    }

    public List<WarnInfo> getList() {
        return list;
    }

    /**
     * One alarm entry, read-only. alarmType is a string code, so compare it with equals.
     */
    public static class WarnInfo {
        private String alarmType;
        private String alarmContent;
        private String alarmTime;

        public String getAlarmType() {
            return alarmType;
        }

        public String getAlarmContent() {
            return alarmContent;
        }

        public String getAlarmTime() {
            return alarmTime;
        }
    }
}
