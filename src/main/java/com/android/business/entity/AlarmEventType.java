/*
 * Alarm event kinds with codes OCCUR 1, DISAPPEAR 2 and PULSE 3; the last two are counted on from
 * the first through Counter.
 */
package com.android.business.entity;

public enum AlarmEventType {
    /**
     * 发生
     */
    ALARM_EVENT_OCCUR(1),

    /**
     * 消失
     */
    ALARM_EVENT_DISAPPEAR,

    /**
     * 脉冲
     */
    ALARM_ENENT_PULSE;

    private int value = 0;

    private AlarmEventType(int value) {
        this.value = value;
        Counter.next = value + 1;
    }

    public int getValue() {
        return value;
    }

    public static int parseToInt(AlarmEventType type) {
        return type.value;
    }

    /**
     * This overloads the instance getValue(). Unknown codes such as 0 map to ALARM_EVENT_OCCUR.
     */
    public static AlarmEventType getValue(int value) {
        AlarmEventType[] alarmEventTypes = values();
        for (AlarmEventType alarmEventType : alarmEventTypes) {
            if (alarmEventType.value == value) {
                return alarmEventType;
            }
        }

        return ALARM_EVENT_OCCUR;
    }

    // 未指定值时取上一项的值加一
    private AlarmEventType() {
        this(Counter.next);
    }

    /**
     * This counter is separate from the one in AlarmDealwithType, so each enum numbers its
     * constants independently.
     */
    static class Counter {
        static int next = 0;
    }
}
