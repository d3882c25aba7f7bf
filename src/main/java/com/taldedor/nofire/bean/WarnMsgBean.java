/*
 * Serializable warning message mapped with Gson. It covers limit values, fault details, device and
 * user identifiers, contact people and processing steps. Several fields accept two JSON spellings
 * through SerializedName alternates, for example msg_title or NewTitle, so one class can read
 * payloads that name the same value differently. Numeric-looking values are kept as strings, and
 * lists are returned as the stored references. Fields and accessors are interleaved, so a field
 * may be declared below the methods that use it.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WarnMsgBean implements Serializable {

    /**
     * Like the other limit fields, this is a string, so a missing JSON key leaves it null rather
     * than zero.
     */
    private String ACurrentUpper;

    public String getWarninsVoltage() {
        return WarninsVoltage;
    }

    public void setWarninsVoltage(String warninsVoltage) {
        WarninsVoltage = warninsVoltage;
    }

    public String getWarninsCurrent() {
        return WarninsCurrent;
    }

    public void setWarninsCurrent(String warninsCurrent) {
        WarninsCurrent = warninsCurrent;
    }

    public String getWarninsTemper() {
        return WarninsTemper;
    }

    public void setWarninsTemper(String warninsTemper) {
        WarninsTemper = warninsTemper;
    }

    public String getWarninsleakage() {
        return Warninsleakage;
    }

    public void setWarninsleakage(String warninsleakage) {
        Warninsleakage = warninsleakage;
    }

    /**
     * These four fields have no annotation, so their JSON keys must match the names exactly,
     * including case.
     */
    private String WarninsVoltage;
    private String WarninsCurrent;
    private String WarninsTemper;
    private String Warninsleakage;

    public String getAVoltageUpper() {
        return AVoltageUpper;
    }

    public void setAVoltageUpper(String AVoltageUpper) {
        this.AVoltageUpper = AVoltageUpper;
    }

    public String getACurrentUpper() {
        return ACurrentUpper;
    }

    public void setACurrentUpper(String ACurrentUpper) {
        this.ACurrentUpper = ACurrentUpper;
    }

    private String AVoltageUpper;
    private String VoltageLowerLimit;
    private String LeakageUpper;
    private String Temper1Upper;
    private String Causes;
    private String FaultMeans;
    private String FaultName;
    private String NetworkType;
    /**
     * Gson fills this from either Device_Type or DevType. If both keys appear in one object, the
     * one read last wins.
     */
    @SerializedName(value = "Device_Type", alternate = "DevType")
    private String Device_Type;
    private String DevID;
    private String user_phone;
    /**
     * Package access rather than private, so classes in this package can read it directly as well
     * as through getPeopleList.
     */
    List<ContactorBean> peopleList;
    private String user_id;
    /**
     * Accepts the step list under either process or list. It stays null when neither key is
     * present.
     */
    @SerializedName(value = "process", alternate = "list")
    private List<WarnMsgProgressBean> process;
    /**
     * userName and userType are public, so they can be changed without going through the setters.
     */
    public String userName;
    /**
     * The class has a no-argument constructor, so Gson runs this initialiser. A payload without
     * userType therefore leaves the value at 1.
     */
    public int userType = 1;

    public String getLeakageUpper() {
        return LeakageUpper;
    }

    public void setLeakageUpper(String leakageUpper) {
        LeakageUpper = leakageUpper;
    }

    public String getTemper1Upper() {
        return Temper1Upper;
    }

    public void setTemper1Upper(String temper1Upper) {
        Temper1Upper = temper1Upper;
    }

    public String getCauses() {
        return Causes;
    }

    public void setCauses(String causes) {
        Causes = causes;
    }

    public String getFaultMeans() {
        return FaultMeans;
    }

    public void setFaultMeans(String faultMeans) {
        FaultMeans = faultMeans;
    }

    public String getFaultName() {
        return FaultName;
    }

    public void setFaultName(String faultName) {
        FaultName = faultName;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public String getDevice_Type() {
        return Device_Type;
    }

    public void setDevice_Type(String device_Type) {
        Device_Type = device_Type;
    }

    public String getDevID() {
        return DevID;
    }

    public void setDevID(String devID) {
        DevID = devID;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public List<ContactorBean> getPeopleList() {
        return peopleList;
    }

    public void setPeopleList(List<ContactorBean> peopleList) {
        this.peopleList = peopleList;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<WarnMsgProgressBean> getProcess() {
        return process;
    }

    public void setProcess(List<WarnMsgProgressBean> process) {
        this.process = process;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The id arrives as msg_id or TitleID, giving one accessor for both payload forms.
     */
    @SerializedName(value = "msg_id", alternate = "TitleID")
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_address() {
        return msg_address;
    }

    public void setMsg_address(String msg_address) {
        this.msg_address = msg_address;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getMsg_device_name() {
        return msg_device_name;
    }

    public void setMsg_device_name(String msg_device_name) {
        this.msg_device_name = msg_device_name;
    }

    public String getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(String msg_state) {
        this.msg_state = msg_state;
    }

    /**
     * Title, address, time, device name and state each pair a msg_ name with an alternate key, so
     * both payload shapes fill the same getters.
     */
    @SerializedName(value = "msg_title", alternate = "NewTitle")
    private String msg_title;
    @SerializedName(value = "msg_address", alternate = "WarInAdress")
    private String msg_address;
    @SerializedName(value = "msg_time", alternate = "PushDate")
    private String msg_time;
    @SerializedName(value = "msg_device_name", alternate = "DevName")
    private String msg_device_name;
    @SerializedName(value = "msg_state", alternate = "WarIn_Type")
    private String msg_state;

    /**
     * VoltageLowerLimit is declared with the other limits near the top; only its accessors sit
     * here at the end.
     */
    public String getVoltageLowerLimit() {
        return VoltageLowerLimit;
    }

    public void setVoltageLowerLimit(String voltageLowerLimit) {
        VoltageLowerLimit = voltageLowerLimit;
    }
}
