/*
 * Serializable entry for one device in a list, mapped with Gson. It holds the device's number, id,
 * address fields, name and position, and its ADID key is stored in the lowercase adid field. It
 * also carries isChecked, a selection flag that starts false and changes through setChecked.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenDeviceListBean implements Serializable {


    /**
     * DevNum : 火灾事故一键激活示范平台2017302178
     * DevID : 7acb53cde32f0af8671ec293a78031d2
     * ADID : 307348D1D8C3179878307CB3A5E43041C1AF68E9A4B0CD7C43474D623C753E68
     * DeviceName : 电气火灾监控
     */

    private String DevNum;
    private String DevID;
    private String Address;
    private String AddressName;
    /**
     * Maps the uppercase ADID key onto adid. Without it, the lowercase field would not receive
     * that value.
     */
    @SerializedName("ADID")
    private String adid;
    private String DeviceName;
    private String position;
    private boolean isChecked;

    /**
     * Uses the boolean accessor form isChecked and setChecked rather than a get prefix, so code
     * reading the flag calls isChecked().
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDevNum() {
        return DevNum;
    }

    public void setDevNum(String DevNum) {
        this.DevNum = DevNum;
    }

    public String getDevID() {
        return DevID;
    }

    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddressName() {
        return AddressName;
    }

    public void setAddressName(String AddressName) {
        this.AddressName = AddressName;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
