/*
 * Holds a device rule as an int id plus a code and a name, all private and reached only through
 * plain accessors.
 */
package com.android.business.entity.passenger;

import com.android.business.entity.DataInfo;

public class DeviceChannelRuleInfo extends DataInfo {

    /**
     * Being an int, the id reads as 0 until set, while both strings read as null.
     */
    private int id;

    private String deviceRuleCode;
    private String deviceRuleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceRuleCode() {
        return deviceRuleCode;
    }

    public void setDeviceRuleCode(String deviceRuleCode) {
        this.deviceRuleCode = deviceRuleCode;
    }

    public String getDeviceRuleName() {
        return deviceRuleName;
    }

    public void setDeviceRuleName(String deviceRuleName) {
        this.deviceRuleName = deviceRuleName;
    }
}
