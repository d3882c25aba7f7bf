/*
 * Holds the filter, paging and sort settings of an alarm query as public mutable fields, which
 * matching getters and setters also reach, so either route changes the same state. Dates are
 * carried as plain strings and codes, grades and handling states as lists, with no parsing,
 * validation or copying anywhere in the class. Two text forms are built from the same fields in
 * declaration order. toString gives one brace-wrapped line of key:value pairs with lists passed
 * through listToString. getUrlEncodedParam gives newline-terminated key=value lines.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.Iterator;
import java.util.List;

public class EVOECMQueryAlarmsParam {
    /**
     * String fields stay null until set, and both text forms then print the word "null" for them.
     */
    public String alarmId;
    public String alarmCode;
    public List<String> nodeCodeList;
    public List<String> orgCodeList;
    /**
     * These ints are left at 0 when the no-arg constructor is used and no setter runs, and nothing
     * here tells that 0 apart from an explicitly set 0.
     */
    public int alarmStat;
    public int alarmType;
    /**
     * No date format is checked here; the text is stored and printed exactly as given.
     */
    public String alarmStartDateString;
    public String alarmEndDateString;
    public List<Integer> alarmGradeList;
    public String handleUser;
    public String handleStartDateString;
    public String handleEndDateString;
    public List<Integer> handleStatList;
    /**
     * There are no range checks, so zero or negative page values are stored and printed unchanged.
     */
    public int pageSize;
    public int pageNum;
    public String sort;
    public String sortType;
    public int dbType;
    public EVOECMQueryAlarmsParam() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order, and the raw List parameters
     * are stored into the typed fields without any element-type check.
     */
    public EVOECMQueryAlarmsParam(String alarmId, String alarmCode, List nodeCodeList, List orgCodeList, int alarmStat, int alarmType, String alarmStartDateString, String alarmEndDateString, List alarmGradeList, String handleUser, String handleStartDateString, String handleEndDateString, List handleStatList, int pageSize, int pageNum, String sort, String sortType, int dbType) {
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
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.sort = sort;
        this.sortType = sortType;
        this.dbType = dbType;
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

    /**
     * Like the other list setters, it takes a raw List and keeps the caller's reference, so later
     * changes to that list show through this object.
     */
    public void setNodeCodeList(List nodeCodeList) {
        this.nodeCodeList = nodeCodeList;
    }

    public List<String> getOrgCodeList() {
        return orgCodeList;
    }

    public void setOrgCodeList(List orgCodeList) {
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

    public void setAlarmGradeList(List alarmGradeList) {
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

    public void setHandleStatList(List handleStatList) {
        this.handleStatList = handleStatList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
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

    @Override
    public String toString() {
        // With alarmId "A1", nodeCodeList ["n1","n2"], the other lists null and the ints 0, the
        // result starts
        // "{alarmId:A1,alarmCode:null,nodeCodeList:[n1,n2],orgCodeList:[],alarmStat:0,". A null
        // list prints as "[]" but a null string prints as "null".
        String s = "{";
        s += "alarmId:" + alarmId;
        s += ",alarmCode:" + alarmCode;
        s += ",nodeCodeList:" + this.listToString(nodeCodeList);
        s += ",orgCodeList:" + this.listToString(orgCodeList);
        s += ",alarmStat:" + alarmStat;
        s += ",alarmType:" + alarmType;
        s += ",alarmStartDateString:" + alarmStartDateString;
        s += ",alarmEndDateString:" + alarmEndDateString;
        s += ",alarmGradeList:" + this.listToString(alarmGradeList);
        s += ",handleUser:" + handleUser;
        s += ",handleStartDateString:" + handleStartDateString;
        s += ",handleEndDateString:" + handleEndDateString;
        s += ",handleStatList:" + this.listToString(handleStatList);
        s += ",pageSize:" + pageSize;
        s += ",pageNum:" + pageNum;
        s += ",sort:" + sort;
        s += ",sortType:" + sortType;
        s += ",dbType:" + dbType;
        return s + "}";
    }

    /**
     * Builds "[e1,e2,...]" without spaces by appending each element's toString and a comma, then
     * trimming the last comma. For ["x","y"] the buffer goes "[" then "[x," then "[x,y," then
     * "[x,y" and finally "[x,y]". A null or empty list returns "[]" early, so the trim below never
     * runs on a buffer holding only "[".
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0)
            return "[]";

        StringBuffer s = new StringBuffer();
        s.append("[");
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            s.append(iterator.next().toString());
            s.append(",");
        }
        // The list is non-empty by this point, so the final character is always the comma appended
        // after the last element.
        s.delete(s.length() - 1, s.length());
        s.append("]");
        return s.toString();
    }

    /**
     * Emits one "key=value\n" line per field in declaration order, concatenating strings and lists
     * directly. A null list therefore prints as "null", and a filled one uses the list's own
     * toString rather than listToString.
     */
    public String getUrlEncodedParam() {
        String text = "";
        text += "alarmId=" + alarmId + "\n";
        text += "alarmCode=" + alarmCode + "\n";
        text += "nodeCodeList=" + nodeCodeList + "\n";
        text += "orgCodeList=" + orgCodeList + "\n";
        text += "alarmStat=" + alarmStat + "\n";
        text += "alarmType=" + alarmType + "\n";
        text += "alarmStartDateString=" + alarmStartDateString + "\n";
        text += "alarmEndDateString=" + alarmEndDateString + "\n";
        text += "alarmGradeList=" + alarmGradeList + "\n";
        text += "handleUser=" + handleUser + "\n";
        text += "handleStartDateString=" + handleStartDateString + "\n";
        text += "handleEndDateString=" + handleEndDateString + "\n";
        text += "handleStatList=" + handleStatList + "\n";
        text += "pageSize=" + pageSize + "\n";
        text += "pageNum=" + pageNum + "\n";
        text += "sort=" + sort + "\n";
        text += "sortType=" + sortType + "\n";
        text += "dbType=" + dbType + "\n";
        return text;
    }
}
