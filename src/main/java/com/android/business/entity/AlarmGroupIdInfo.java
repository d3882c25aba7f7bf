/*
 * Alarm-specific group id type that only forwards both constructors to BaseGroupIdInfo.
 */
package com.android.business.entity;

public class AlarmGroupIdInfo extends BaseGroupIdInfo{
    public AlarmGroupIdInfo() {
        super();
    }

    public AlarmGroupIdInfo(String id, String name) {
        super(id, name);
    }
}
