/*
 * Carries the values for one alarm handling request and offers two text forms of them: toString
 * gives a brace-delimited key:value string, and getUrlEncodedParam gives one key=value line per
 * field.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * EVOECM-处理告警的传入参数
 */
public class EVOECMHandleAlarmParam {

    public String alarmCode;
    public String handleUser;
    /**
     * handleStat and dbType are ints, so both read 0 when the no-arg constructor is used and they
     * are never set.
     */
    public int handleStat;
    public String handleMessage;
    public String handleDate;
    public int dbType;
    public String alarmDate;

    /**
     * Seven positional arguments; handleMessage and handleDate are adjacent Strings, so swapping
     * them still compiles and stores each in the other's field.
     */
    public EVOECMHandleAlarmParam(String alarmCode, String handleUser, int handleStat, String handleMessage, String handleDate, int dbType, String alarmDate) {
        this.alarmCode = alarmCode;
        this.handleUser = handleUser;
        this.handleStat = handleStat;
        this.handleMessage = handleMessage;
        this.handleDate = handleDate;
        this.dbType = dbType;
        this.alarmDate = alarmDate;
    }

    public EVOECMHandleAlarmParam() {
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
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

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public int getDbType() {
        return dbType;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    @Override
    public String toString(){
        return "{"
                + "alarmCode:" + alarmCode
                + ",handleUser:" + handleUser
                + ",handleStat:" + handleStat
                + ",handleMessage:" + handleMessage
                + ",handleDate:" + handleDate
                + ",dbType:" + dbType
                + ",alarmDate:" + alarmDate
                + "}";
    }

    /**
     * Writes the seven fields in a fixed order, each as key=value followed by a newline, the last
     * one included; values are appended as they are, so alarmCode A1 with handleStat 1 gives the
     * lines alarmCode=A1 and handleStat=1, and a null handleUser gives handleUser=null.
     */
    public String getUrlEncodedParam(){
        return "alarmCode=" + alarmCode + "\n"
                + "handleUser=" + handleUser + "\n"
                + "handleStat=" + handleStat + "\n"
                + "handleMessage=" + handleMessage + "\n"
                + "handleDate=" + handleDate + "\n"
                + "dbType=" + dbType + "\n"
                + "alarmDate=" + alarmDate + "\n";
    }
}
