/*
 * Alarm handling states with integer codes: ALL is -1, UNPROCESSED 0, PENDING 1, RESOLVE 2,
 * SUGGESTTED 3 and IGNORED 4.
 */
package com.android.business.entity;

public enum AlarmDealwithType {
    /**
     * 所有报警
     */
    ALARM_DEALWITH_ALL(-1),
    /**
     * 未处理报警
     */
    ALARM_DEALWITH_UNPROCESSED(0),

    /**
     * 待处理报警
     */
    ALARM_DEALWITH_PENDING,

    /**
     * 已处理
     */
    ALARM_DEALWITH_RESOLVE,

    /**
     * 已派单
     */
    ALARM_DEALWITH_SUGGESTTED,

    /**
     * 已忽略
     */
    ALARM_DEALWITH_IGNORED;

    private int value = 0;

    private AlarmDealwithType(int value) {
        this.value = value;
        // Enum constants are built in declaration order. Each constructor therefore leaves the
        // next free number in Counter for the following no-argument constant.
        AlarmDealwithType.Counter.nextValue = value + 1;
    }

    public static int parseToInt(AlarmDealwithType type) {
        return type.value;
    }

    public static AlarmDealwithType getValue(int value) {
        AlarmDealwithType[] alarmDealwithTypes = values();
        for (AlarmDealwithType alarmDealwithType : alarmDealwithTypes) {
            if (alarmDealwithType.value == value) {
                return alarmDealwithType;
            }
        }

        // A code that matches no constant, such as 9, comes back as UNPROCESSED rather than null.
        return ALARM_DEALWITH_UNPROCESSED;
    }

    // 未指定值时取上一项的值加一
    private AlarmDealwithType() {
        this(AlarmDealwithType.Counter.nextValue);
    }

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    static class Counter {
        static int nextValue = 0;
    }
}
