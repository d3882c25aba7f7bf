/*
 * Two warning states, each pairing a display string with an int code.
 */
package com.taldedor.nofire.bean;

public enum WarnTypeEnum {
    NORMAL("正常", 0),
    WARN("报警", 1);
    private String name;
    private int type;

    WarnTypeEnum(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Instance method that scans every constant for the given code, so any constant can look up
     * another. An unknown code, such as 2, throws IllegalArgumentException.
     */
    public String getWarnStrByType(int type) {
        for (WarnTypeEnum wte : WarnTypeEnum.values()) {
            if (wte.type == type) {
                return wte.name;
            }
        }
        throw new IllegalArgumentException("No element matches " + type);
    }
}
