/*
 * Collects the filters for counting alarms: single identifiers, node and org code lists, alarm and
 * handling date ranges held as strings, grade and handling-state lists, sort settings and dbType.
 * The object is only data; it parses, checks and defaults nothing, so every value goes out exactly
 * as set. Its two text forms differ for lists: toString routes them through listToString, printing
 * [1,2] and printing [] for null or empty, while getUrlEncodedParam concatenates the list objects
 * themselves, so a null list becomes null.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * EVOECM-获取告警条数的传入参数
 */
public class EVOECMQueryAlarmsCountParam {

    /**
     * alarmId and alarmCode are Strings and stay null unless set.
     */
    public String alarmId;
    public String alarmCode;
    /**
     * Code lists are stored by reference from the constructor and setters; toString prints a null
     * list and an empty list the same way, as [].
     */
    public List<String> nodeCodeList;
    public List<String> orgCodeList;
    /**
     * alarmStat and alarmType are ints, so an unset filter reads 0 and cannot be marked absent in
     * this object.
     */
    public int alarmStat;
    public int alarmType;
    /**
     * Range bounds stay plain strings; no format check, parsing or start-before-end check happens
     * here.
     */
    public String alarmStartDateString;
    public String alarmEndDateString;
    /**
     * Integer elements print as their numbers through listToString, for example [1,3].
     */
    public List<Integer> alarmGradeList;
    public String handleUser;
    public String handleStartDateString;
    public String handleEndDateString;
    public List<Integer> handleStatList;
    /**
     * sort and sortType are free text, with no allowed values enforced here.
     */
    public String sort;
    public String sortType;
    /**
     * dbType is an int and defaults to 0 when unset.
     */
    public int dbType;

    /**
     * Sixteen positional arguments in declaration order; runs of adjacent String or List
     * parameters of the same type can be swapped without a compile error, and all lists are kept
     * by reference.
     */
    public EVOECMQueryAlarmsCountParam(String alarmId, String alarmCode, List<String> nodeCodeList, List<String> orgCodeList, int alarmStat, int alarmType, String alarmStartDateString, String alarmEndDateString, List<Integer> alarmGradeList, String handleUser, String handleStartDateString, String handleEndDateString, List<Integer> handleStatList, String sort, String sortType, int dbType) {
        this.alarmId = alarmId;
        this.alarmCode = alarmCode;
        this.nodeCodeList = nodeCodeList;
        this.orgCodeList = orgCodeList;
        this.alarmStat = alarmStat;
        this.alarmType = alarmType;
        this.alarmStartDateString = alarmStartDateString;
        this.alarmEndDateString = alarmEndDateString;
        this.alarmGradeList = alarmGradeList;
        this.handleUser = handleUser;
        this.handleStartDateString = handleStartDateString;
        this.handleEndDateString = handleEndDateString;
        this.handleStatList = handleStatList;
        this.sort = sort;
        this.sortType = sortType;
        this.dbType = dbType;
    }

    /**
     * Leaves all Strings and lists null and all ints 0, for setup one field at a time.
     */
    public EVOECMQueryAlarmsCountParam() {
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public List<String> getNodeCodeList() {
        return nodeCodeList;
    }

    public void setNodeCodeList(List<String> nodeCodeList) {
        this.nodeCodeList = nodeCodeList;
    }

    public List<String> getOrgCodeList() {
        return orgCodeList;
    }

    public void setOrgCodeList(List<String> orgCodeList) {
        this.orgCodeList = orgCodeList;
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

    public String getAlarmStartDateString() {
        return alarmStartDateString;
    }

    public void setAlarmStartDateString(String alarmStartDateString) {
        this.alarmStartDateString = alarmStartDateString;
    }

    public String getAlarmEndDateString() {
        return alarmEndDateString;
    }

    public void setAlarmEndDateString(String alarmEndDateString) {
        this.alarmEndDateString = alarmEndDateString;
    }

    public List<Integer> getAlarmGradeList() {
        return alarmGradeList;
    }

    public void setAlarmGradeList(List<Integer> alarmGradeList) {
        this.alarmGradeList = alarmGradeList;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getHandleStartDateString() {
        return handleStartDateString;
    }

    public void setHandleStartDateString(String handleStartDateString) {
        this.handleStartDateString = handleStartDateString;
    }

    public String getHandleEndDateString() {
        return handleEndDateString;
    }

    public void setHandleEndDateString(String handleEndDateString) {
        this.handleEndDateString = handleEndDateString;
    }

    public List<Integer> getHandleStatList() {
        return handleStatList;
    }

    public void setHandleStatList(List<Integer> handleStatList) {
        this.handleStatList = handleStatList;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public int getDbType() {
        return dbType;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    /**
     * Prints the sixteen fields in declaration order, sending the four lists through listToString
     * and concatenating the rest, so null Strings show as null.
     */
    @Override
    public String toString(){
        return "{alarmId:" + alarmId
                + ",alarmCode:" + alarmCode
                + ",nodeCodeList:" + listToString(nodeCodeList)
                + ",orgCodeList:" + listToString(orgCodeList)
                + ",alarmStat:" + alarmStat
                + ",alarmType:" + alarmType
                + ",alarmStartDateString:" + alarmStartDateString
                + ",alarmEndDateString:" + alarmEndDateString
                + ",alarmGradeList:" + listToString(alarmGradeList)
                + ",handleUser:" + handleUser
                + ",handleStartDateString:" + handleStartDateString
                + ",handleEndDateString:" + handleEndDateString
                + ",handleStatList:" + listToString(handleStatList)
                + ",sort:" + sort
                + ",sortType:" + sortType
                + ",dbType:" + dbType
                + "}";
    }

    /**
     * For handleStatList [1,2] the buffer becomes [1,2, and removing the trailing comma then gives
     * [1,2].
     */
    public String listToString(List<?> list){
        // The early return covers null and empty alike; an empty list would otherwise leave only [
        // in the buffer for the delete to remove.
        if(list == null || list.size() == 0){
            return "[]";
        }
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        for(Object temp : list){
            buf.append(temp.toString());
            buf.append(",");
        }
        // drop the trailing comma
        buf.delete(buf.length() - 1,buf.length());
        buf.append("]");
        return buf.toString();
    }

    /**
     * Emits one key=value line per field, each ending in a newline, in the same order as toString.
     * Lists are concatenated as objects, so a java.util.ArrayList holding 1 and 2 prints as
     * alarmGradeList=[1, 2], with a space after the comma unlike toString's [1,2], and a null list
     * prints as null.
     */
    public String getUrlEncodedParam(){
        return "alarmId=" + alarmId + "\n"
                + "alarmCode=" + alarmCode + "\n"
                + "nodeCodeList=" + nodeCodeList + "\n"
                + "orgCodeList=" + orgCodeList + "\n"
                + "alarmStat=" + alarmStat + "\n"
                + "alarmType=" + alarmType + "\n"
                + "alarmStartDateString=" + alarmStartDateString + "\n"
                + "alarmEndDateString=" + alarmEndDateString + "\n"
                + "alarmGradeList=" + alarmGradeList + "\n"
                + "handleUser=" + handleUser + "\n"
                + "handleStartDateString=" + handleStartDateString + "\n"
                + "handleEndDateString=" + handleEndDateString + "\n"
                + "handleStatList=" + handleStatList + "\n"
                + "sort=" + sort + "\n"
                + "sortType=" + sortType + "\n"
                + "dbType=" + dbType + "\n";
    }
}
