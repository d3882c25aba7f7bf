/*
 * Seven public string fields describing a device, including IMEI and CCID values, with no logic.
 */
package com.taldedor.nofire.bean;

public class QRDeviceInfo {
    public String CATE;
    public String ID;
    public String CUP;
    public String CLOW;
    public String IMEI;
    public String CCID;
    public String CONN;
}
