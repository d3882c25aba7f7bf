/*
 * Public-field record of a device type: its type number, network type and two optional codes that
 * may be empty. connectedNetwork, not in the sample, stays null unless set.
 */
package com.taldedor.nofire.bean;

public class DeviceType {

    /**
     * DevTypeNum : 010B
     * NetworkType : 2
     * YsDevNum :
     * validateCode :
     */

    public String DevTypeNum;
    public String NetworkType;
    public String YsDevNum;
    public String validateCode;
    public String connectedNetwork;
}
