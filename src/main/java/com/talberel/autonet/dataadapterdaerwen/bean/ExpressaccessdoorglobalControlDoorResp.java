/*
 * Has no data members; toString builds and returns the text "{}".
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressaccessdoorglobalControlDoorResp {
    public ExpressaccessdoorglobalControlDoorResp() {
    }

    @Override
    public String toString() {
        String s = "{";
        return s + "}";
    }
}
