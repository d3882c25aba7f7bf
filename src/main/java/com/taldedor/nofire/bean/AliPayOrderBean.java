/*
 * Wraps one string, filled from the JSON key "Value" exactly as capitalised.
 */
package com.taldedor.nofire.bean;

public class AliPayOrderBean {

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
