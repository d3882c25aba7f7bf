/*
 * Represents the response to an alarm-handling request as a type with no fields, whose toString
 * always returns {}.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class BRMAlarmHandleAlarmResp {

    @Override
    public String toString() {
        return "{}";
    }
}
