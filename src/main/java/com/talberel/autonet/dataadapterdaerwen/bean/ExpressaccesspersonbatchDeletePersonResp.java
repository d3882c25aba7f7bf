/*
 * Declares nothing but a no-arg constructor and a toString that returns "{}".
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressaccesspersonbatchDeletePersonResp {
    public ExpressaccesspersonbatchDeletePersonResp() {
    }

    @Override
    public String toString() {
        String s = "{";
        return s + "}";
    }
}
