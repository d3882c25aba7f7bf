/*
 * Has no fields; toString joins an opening and a closing brace, returning "{}".
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class EVOECMSubscribMQInfoResp {
    public EVOECMSubscribMQInfoResp() {
    }

    @Override
    public String toString() {
        String s = "{";
        return s + "}";
    }
}
