/*
 * Carries no state; its only behaviour is a toString that returns "{}".
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressaccessdoorconfigGlobalControlDoorResp {
    public ExpressaccessdoorconfigGlobalControlDoorResp() {
    }

    @Override
    public String toString() {
        String s = "{";
        return s + "}";
    }
}
