/*
 * Mutable bean that carries the record of one alarm's handling: the alarm's identity, grade,
 * state, type and picture, where it came from, and who handled or dispatched it with what message.
 * Every field has a plain getter and setter with no validation, conversion or defaults, so unset
 * strings stay null and unset ints stay 0. Dates are kept as strings here, unlike BaseAlarmMsgInfo
 * where alarmDate is a long, so moving data between the two needs an explicit conversion.
 */
package com.android.business.entity;

public class AlarmHandleInfo {
    private String alarmCode;
    /**
     * Held as text in whatever form the caller supplies; this class neither parses nor checks the
     * format, and handleDate below is treated the same way.
     */
    private String alarmDate;
    private String handleUser;
    private String handleDate;
    /**
     * Numeric codes for handling state, grade, alarm state and type are stored as raw ints; no
     * range is enforced and 0 is what an unset field reads as.
     */
    private int handleStat;
    private String handleMessage;
    private int alarmGrade;
    private String alarmPic;
    private int alarmStat;
    private int alarmType;
    private String deviceCode;
    private String alarmSourceName;
    private String nodeCode;
    /**
     * Kept as a String here, while BaseAlarmMsgInfo stores nodeType as an int.
     */
    private String nodeType;
    private String dispatchUser;
    private String comment;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public int getHandleStat() {
        return handleStat;
    }

    public void setHandleStat(int handleStat) {
        this.handleStat = handleStat;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public int getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getAlarmPic() {
        return alarmPic;
    }

    public void setAlarmPic(String alarmPic) {
        this.alarmPic = alarmPic;
    }

    public int getAlarmStat() {
        return alarmStat;
    }

    public void setAlarmStat(int alarmStat) {
        this.alarmStat = alarmStat;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    public String getAlarmSourceName() {
        return alarmSourceName;
    }

    public void setAlarmSourceName(String alarmSourceName) {
        this.alarmSourceName = alarmSourceName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
