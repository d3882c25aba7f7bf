/*
 * Holds a device code with its score, level and state, all as strings set once through the
 * constructor.
 */
package com.taldedor.nofire.bean;

public class DeviceImproveBean {
    public String deviceCode;
    public String score;
    public String level;
    public String state;

    /**
     * Stores the four values as given, with no checks; nulls are kept as they are.
     */
    public DeviceImproveBean(String deviceCode, String score, String level, String state) {
        this.deviceCode = deviceCode;
        this.score = score;
        this.level = level;
        this.state = state;
    }
}
