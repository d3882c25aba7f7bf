/*
 * Holds the filter, paging and sorting criteria of an alarm query in public fields with matching
 * getters and setters. Lists, strings, ints and a double are stored exactly as passed, with no
 * checks and no defaults beyond Java's zero and null. toString renders the object as brace-wrapped
 * name:value text and sends every list field through listToString, so null and empty lists look
 * the same. getUrlEncodedParam instead emits one name=value line per field and prints each list
 * with its own toString.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class EVOECMAppQueryAlarmsParam {

    public List<String> nodeCodeList;
    public List<String> orgCodeList;
    /**
     * alarmStat, alarmType and the other int fields default to 0 and print as that number, so an
     * unset value cannot be told apart from an explicit 0.
     */
    public int alarmStat;
    public int alarmType;
    public List<Integer> alarmTypeList;
    public String alarmStartDateString;
    public String alarmEndDateString;
    /**
     * Here alarmGrade is a list of Integers, unlike the single int of the same name in the
     * response rows.
     */
    public List<Integer> alarmGrade;
    public String handleUser;
    public String handleStartDateString;
    public String handleEndDateString;
    public List<Integer> handleStatList;
    public int pageSize;
    public int pageNum;
    public String sort;
    public String sortType;
    /**
     * Declared as a double, so both text forms print it with a decimal part: a value of 5 appears
     * as 5.0.
     */
    public double searchMaxId;
    public int dbType;

    public EVOECMAppQueryAlarmsParam() {
    }

    /**
     * The list parameters are raw Lists, so the compiler does not check element types when they
     * are stored into the typed fields. A list holding the wrong type is only noticed when an
     * element is read as a String or an Integer.
     */
    public EVOECMAppQueryAlarmsParam(List nodeCodeList, List orgCodeList, int alarmStat, int alarmType, List alarmTypeList, String alarmStartDateString, String alarmEndDateString, List alarmGrade, String handleUser, String handleStartDateString, String handleEndDateString, List handleStatList, int pageSize, int pageNum, String sort, String sortType, double searchMaxId, int dbType) {
        this.nodeCodeList = nodeCodeList;
        this.orgCodeList = orgCodeList;
        this.alarmStat = alarmStat;
        this.alarmType = alarmType;
        this.alarmTypeList = alarmTypeList;
        this.alarmStartDateString = alarmStartDateString;
        this.alarmEndDateString = alarmEndDateString;
        this.alarmGrade = alarmGrade;
        this.handleUser = handleUser;
        this.handleStartDateString = handleStartDateString;
        this.handleEndDateString = handleEndDateString;
        this.handleStatList = handleStatList;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.sort = sort;
        this.sortType = sortType;
        this.searchMaxId = searchMaxId;
        this.dbType = dbType;
    }

    public List<String> getNodeCodeList() {
        return nodeCodeList;
    }

    /**
     * Like the other list setters, it accepts a raw List and keeps the caller's list object
     * itself, so later changes made by the caller show up here.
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

    public List<Integer> getAlarmTypeList() {
        return alarmTypeList;
    }

    public void setAlarmTypeList(List alarmTypeList) {
        this.alarmTypeList = alarmTypeList;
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

    public List<Integer> getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(List alarmGrade) {
        this.alarmGrade = alarmGrade;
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

    public double getSearchMaxId() {
        return searchMaxId;
    }

    public void setSearchMaxId(double searchMaxId) {
        this.searchMaxId = searchMaxId;
    }

    public int getDbType() {
        return dbType;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order. The five list fields go through listToString, so a
        // null list prints as [] rather than null.
        StringBuffer sb = new StringBuffer();
        sb.append("{nodeCodeList:").append(listToString(nodeCodeList));
        sb.append(",orgCodeList:").append(listToString(orgCodeList));
        sb.append(",alarmStat:").append(alarmStat);
        sb.append(",alarmType:").append(alarmType);
        sb.append(",alarmTypeList:").append(listToString(alarmTypeList));
        sb.append(",alarmStartDateString:").append(alarmStartDateString);
        sb.append(",alarmEndDateString:").append(alarmEndDateString);
        sb.append(",alarmGrade:").append(listToString(alarmGrade));
        sb.append(",handleUser:").append(handleUser);
        sb.append(",handleStartDateString:").append(handleStartDateString);
        sb.append(",handleEndDateString:").append(handleEndDateString);
        sb.append(",handleStatList:").append(listToString(handleStatList));
        sb.append(",pageSize:").append(pageSize);
        sb.append(",pageNum:").append(pageNum);
        sb.append(",sort:").append(sort);
        sb.append(",sortType:").append(sortType);
        sb.append(",searchMaxId:").append(searchMaxId);
        sb.append(",dbType:").append(dbType);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns [] for a null or empty list; otherwise it joins the toString of each element with
     * commas. For A and B the loop builds [A,B, and removing the last character gives [A,B]. A
     * null element makes obj.toString() throw NullPointerException.
     */
    public String listToString(List list) {
        // This check has to come first, because the delete below assumes the loop appended at
        // least one comma.
        if (list == null || list.size() == 0) {
            return "[]";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Each element is converted with its own toString, so Integer lists of 1 and 2 come
            // out as [1,2].
            for (Object obj : list) {
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Unlike toString, lists are appended directly here. A null list prints as null, a non-null
     * list uses the list class's own toString format, and every pair ends with a newline.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("nodeCodeList=").append(nodeCodeList).append("\n");
        sb.append("orgCodeList=").append(orgCodeList).append("\n");
        sb.append("alarmStat=").append(alarmStat).append("\n");
        sb.append("alarmType=").append(alarmType).append("\n");
        sb.append("alarmTypeList=").append(alarmTypeList).append("\n");
        sb.append("alarmStartDateString=").append(alarmStartDateString).append("\n");
        sb.append("alarmEndDateString=").append(alarmEndDateString).append("\n");
        sb.append("alarmGrade=").append(alarmGrade).append("\n");
        sb.append("handleUser=").append(handleUser).append("\n");
        sb.append("handleStartDateString=").append(handleStartDateString).append("\n");
        sb.append("handleEndDateString=").append(handleEndDateString).append("\n");
        sb.append("handleStatList=").append(handleStatList).append("\n");
        sb.append("pageSize=").append(pageSize).append("\n");
        sb.append("pageNum=").append(pageNum).append("\n");
        sb.append("sort=").append(sort).append("\n");
        sb.append("sortType=").append(sortType).append("\n");
        sb.append("searchMaxId=").append(searchMaxId).append("\n");
        sb.append("dbType=").append(dbType).append("\n");
        return sb.toString();
    }

}
