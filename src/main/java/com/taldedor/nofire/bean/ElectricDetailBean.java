/*
 * Holds one electrical device's full detail record as parsed from JSON. It covers identity and
 * dates, live readings, their upper and lower limits, alarm switches and notification settings.
 * Every value, numeric ones included, is kept as a string, so callers parse numbers themselves and
 * must handle null or empty strings. Six fields are renamed through SerializedName, and all other
 * fields are matched by their exact names. The remaining members are plain getters and setters
 * with no conversion or checks.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

public class ElectricDetailBean {

    /**
     * device_id : 2682
     * device_cost : 0
     * device_type : 5
     * AddressID:"",
     * device_name : 电弧
     * AVoltage : 224.03
     * ACurrent : 0.3406
     * Leakage : 0.1270
     * AVoltageUpper :  设备的电压上限值
     * Temperature1 : 47.51
     * Temperature2 : 55.99
     * VoltageLowerLimit: 设备的电压下限值
     * ACurrentUpper : 0.5406  设备的电流上限值
     * LeakageUpper :电流的泄漏上限值
     * Temper1Upper:温度1的上限值
     * Temper2Upper:温度2的上限值
     * Address:"地址栏信息"，
     * bind_date : 2018-11-16
     * device_sn : 0813
     */

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("bind_date")
    private String bindDate;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_state")
    private String deviceState;
    /**
     * Readings such as AVoltage stay strings, so "224.03" must be parsed before comparing it with
     * AVoltageUpper. A missing key yields null, not zero.
     */
    private String AVoltage;
    private String device_sn;
    private String ACurrent;
    private String Leakage;
    private String Temperature1;
    private String Temperature2;
    private String AVoltageUpper;
    /**
     * The only lower limit here. It pairs with AVoltageUpper to give a voltage range, both as
     * unparsed strings.
     */
    private String VoltageLowerLimit;
    private String ACurrentUpper;
    private String LeakageUpper;
    private String Temper1Upper;
    private String Temper2Upper;
    /**
     * A string here, whereas DeviceDetailBean keeps device_cost as a double, so values read
     * through the two models need different handling.
     */
    private String device_cost;
    private String Address;
    private String advice;

    /**
     * Not annotated, so it is filled only by a key spelled exactly "AddressID".
     */
    private String AddressID;
    private String Position;

    /**
     * Alarm switches and signal and power values are read from keys spelled exactly as these
     * capitalised names. Their values are kept as text.
     */
    private String TelephoneAlarmState;
    private String IsSilencing;
    private String IsClose;
    private String Signal;
    private String Power;

    private String wifiName;

    private String msgPush;
    private String msgNote;
    private String msgPhone;
    /**
     * The Java name corrects the case, but the JSON key stays "pushstartTime".
     */
    @SerializedName("pushstartTime")
    private String pushStartTime;
    /**
     * The JSON key keeps its own spelling, "pushendtTime", while the Java field is pushEndTime.
     * The annotation must keep the server spelling.
     */
    @SerializedName("pushendtTime")
    private String pushEndTime;
    /**
     * Reads the key "pushNumber" into a field with an unrelated Java name. The getter
     * getCallPhoneNum is how callers reach it.
     */
    @SerializedName("pushNumber")
    private String callPhoneNum;
    /**
     * Not annotated, so the exact key "pushfrequency" is required.
     */
    private String pushfrequency;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getAVoltage() {
        return AVoltage;
    }

    public void setAVoltage(String AVoltage) {
        this.AVoltage = AVoltage;
    }

    public String getACurrent() {
        return ACurrent;
    }

    public void setACurrent(String ACurrent) {
        this.ACurrent = ACurrent;
    }

    public String getLeakage() {
        return Leakage;
    }

    public void setLeakage(String Leakage) {
        this.Leakage = Leakage;
    }

    public String getTemperature1() {
        return Temperature1;
    }

    public void setTemperature1(String Temperature1) {
        this.Temperature1 = Temperature1;
    }

    public String getTemperature2() {
        return Temperature2;
    }

    public void setTemperature2(String Temperature2) {
        this.Temperature2 = Temperature2;
    }

    public String getAVoltageUpper() {
        return AVoltageUpper;
    }

    public void setAVoltageUpper(String AVoltageUpper) {
        this.AVoltageUpper = AVoltageUpper;
    }

    public String getVoltageLowerLimit() {
        return VoltageLowerLimit;
    }

    public void setVoltageLowerLimit(String VoltageLowerLimit) {
        this.VoltageLowerLimit = VoltageLowerLimit;
    }

    public String getACurrentUpper() {
        return ACurrentUpper;
    }

    public void setACurrentUpper(String ACurrentUpper) {
        this.ACurrentUpper = ACurrentUpper;
    }

    public String getLeakageUpper() {
        return LeakageUpper;
    }

    public void setLeakageUpper(String LeakageUpper) {
        this.LeakageUpper = LeakageUpper;
    }

    public String getTemper1Upper() {
        return Temper1Upper;
    }

    public void setTemper1Upper(String Temper1Upper) {
        this.Temper1Upper = Temper1Upper;
    }

    public String getTemper2Upper() {
        return Temper2Upper;
    }

    public void setTemper2Upper(String Temper2Upper) {
        this.Temper2Upper = Temper2Upper;
    }

    public String getDevice_cost() {
        return device_cost;
    }

    public void setDevice_cost(String device_cost) {
        this.device_cost = device_cost;
    }

    public String getTelephoneAlarmState() {
        return TelephoneAlarmState;
    }

    public void setTelephoneAlarmState(String telephoneAlarmState) {
        TelephoneAlarmState = telephoneAlarmState;
    }

    public String getIsSilencing() {
        return IsSilencing;
    }

    public void setIsSilencing(String isSilencing) {
        IsSilencing = isSilencing;
    }

    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String isClose) {
        IsClose = isClose;
    }

    public String getSignal() {
        return Signal;
    }

    public void setSignal(String signal) {
        Signal = signal;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getMsgPush() {
        return msgPush;
    }

    public void setMsgPush(String msgPush) {
        this.msgPush = msgPush;
    }

    public String getMsgNote() {
        return msgNote;
    }

    public void setMsgNote(String msgNote) {
        this.msgNote = msgNote;
    }

    public String getMsgPhone() {
        return msgPhone;
    }

    public void setMsgPhone(String msgPhone) {
        this.msgPhone = msgPhone;
    }

    public String getPushStartTime() {
        return pushStartTime;
    }

    public void setPushStartTime(String pushStartTime) {
        this.pushStartTime = pushStartTime;
    }

    public String getPushEndTime() {
        return pushEndTime;
    }

    public void setPushEndTime(String pushEndTime) {
        this.pushEndTime = pushEndTime;
    }

    public String getCallPhoneNum() {
        return callPhoneNum;
    }

    public void setCallPhoneNum(String callPhoneNum) {
        this.callPhoneNum = callPhoneNum;
    }

    public String getPushfrequency() {
        return pushfrequency;
    }

    public void setPushfrequency(String pushfrequency) {
        this.pushfrequency = pushfrequency;
    }

    public String getAddressID() {
        return AddressID;
    }

    public void setAddressID(String addressID) {
        AddressID = addressID;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }
}
