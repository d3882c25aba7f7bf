/*
 * Holds the reply to a detail query for one alarm: a status envelope of success, code and errMsg
 * around a single DataBean that carries the alarm's own record and its handling record. Each class
 * can be built empty and filled through its setters, or built in one step through its all-args
 * constructor; both paths assign the same public fields, which callers may also touch directly.
 * toString on the outer class pulls in DataBean.toString, which in turn formats the pictures list
 * through listToString, so the whole reply becomes one brace-delimited key:value string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * EVOECM-告警处理的详请信息查询的返回参数
 */
public class EVOECMGetAlarmProceduresResp {

    /**
     * All three envelope values are kept as Strings exactly as given, so success is text rather
     * than a boolean and any test on it is a string comparison.
     */
    public String success;
    public String code;
    public String errMsg;
    /**
     * Stays null after the no-arg constructor until setData or a direct assignment supplies a
     * DataBean.
     */
    public EVOECMGetAlarmProceduresResp.DataBean data;

    /**
     * Assigns each argument straight to its field, so data is the caller's own instance, not a
     * copy.
     */
    public EVOECMGetAlarmProceduresResp(String success, String code, String errMsg, EVOECMGetAlarmProceduresResp.DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public EVOECMGetAlarmProceduresResp() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public EVOECMGetAlarmProceduresResp.DataBean getData() {
        return data;
    }

    public void setData(EVOECMGetAlarmProceduresResp.DataBean data) {
        this.data = data;
    }

    /**
     * Builds an unquoted key:value form in field order; with success "true", code "0" and errMsg
     * null, the output starts {success:true,code:0,errMsg:null,data: and then embeds
     * DataBean.toString.
     */
    @Override
    public String toString(){
        // data may be null, for example on an error response that carries no payload; string
        // concatenation prints it as "null".
        return "{"
                + "success:" + success
                + ",code:" + code
                + ",errMsg:" + errMsg
                + ",data:" + data
                + "}";
    }

    /**
     * Alarm record plus its handling details; every int field reads 0 when built through the
     * no-arg constructor and left unset, so 0 cannot be told apart from a value that was never
     * filled in.
     */
    public static class DataBean {

        public int id;
        public String alarmCode;
        public String alarmPosition;
        public String orgName;
        public String nodeCode;
        public int alarmStatus;
        public int alarmType;
        public String alarmDate;
        public int alarmGrade;
        public int alarmStat;
        public String alarmTypeName;
        public int handleStat;
        public String handleUser;
        public String handleDate;
        public String handleMessage;
        /**
         * The only collection field; the constructor and the setter keep the list reference as
         * passed, so later changes to the caller's list show through here and in toString.
         */
        public List<String> pictures;
        public String linkNames;
        public int isEvent;
        public String alarmPicture;

        /**
         * Takes all nineteen values by position in declaration order; several int and String
         * parameters sit next to each other, so swapping two of them still compiles and stores the
         * values in the wrong fields.
         */
        public DataBean(int id, String alarmCode, String alarmPosition, String orgName, String nodeCode, int alarmStatus, int alarmType, String alarmDate, int alarmGrade, int alarmStat, String alarmTypeName, int handleStat, String handleUser, String handleDate, String handleMessage, List<String> pictures, String linkNames, int isEvent, String alarmPicture) {
            this.id = id;
            this.alarmCode = alarmCode;
            this.alarmPosition = alarmPosition;
            this.orgName = orgName;
            this.nodeCode = nodeCode;
            this.alarmStatus = alarmStatus;
            this.alarmType = alarmType;
            this.alarmDate = alarmDate;
            this.alarmGrade = alarmGrade;
            this.alarmStat = alarmStat;
            this.alarmTypeName = alarmTypeName;
            this.handleStat = handleStat;
            this.handleUser = handleUser;
            this.handleDate = handleDate;
            this.handleMessage = handleMessage;
            this.pictures = pictures;
            this.linkNames = linkNames;
            this.isEvent = isEvent;
            this.alarmPicture = alarmPicture;
        }

        /**
         * Leaves every String and the pictures list null and every int at 0.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAlarmCode() {
            return alarmCode;
        }

        public void setAlarmCode(String alarmCode) {
            this.alarmCode = alarmCode;
        }

        public String getAlarmPosition() {
            return alarmPosition;
        }

        public void setAlarmPosition(String alarmPosition) {
            this.alarmPosition = alarmPosition;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getNodeCode() {
            return nodeCode;
        }

        public void setNodeCode(String nodeCode) {
            this.nodeCode = nodeCode;
        }

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public String getAlarmDate() {
            return alarmDate;
        }

        public void setAlarmDate(String alarmDate) {
            this.alarmDate = alarmDate;
        }

        public int getAlarmGrade() {
            return alarmGrade;
        }

        public void setAlarmGrade(int alarmGrade) {
            this.alarmGrade = alarmGrade;
        }

        public int getAlarmStat() {
            return alarmStat;
        }

        public void setAlarmStat(int alarmStat) {
            this.alarmStat = alarmStat;
        }

        public String getAlarmTypeName() {
            return alarmTypeName;
        }

        public void setAlarmTypeName(String alarmTypeName) {
            this.alarmTypeName = alarmTypeName;
        }

        public int getHandleStat() {
            return handleStat;
        }

        public void setHandleStat(int handleStat) {
            this.handleStat = handleStat;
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

        public String getHandleMessage() {
            return handleMessage;
        }

        public void setHandleMessage(String handleMessage) {
            this.handleMessage = handleMessage;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getLinkNames() {
            return linkNames;
        }

        public void setLinkNames(String linkNames) {
            this.linkNames = linkNames;
        }

        public int getIsEvent() {
            return isEvent;
        }

        public void setIsEvent(int isEvent) {
            this.isEvent = isEvent;
        }

        public String getAlarmPicture() {
            return alarmPicture;
        }

        public void setAlarmPicture(String alarmPicture) {
            this.alarmPicture = alarmPicture;
        }

        /**
         * Prints all nineteen fields in declaration order; only pictures goes through
         * listToString, while the other values are concatenated directly, so null Strings appear
         * as null.
         */
        @Override
        public String toString() {

            return "{"
                    + "id:" + id
                    + ",alarmCode:" + alarmCode
                    + ",alarmPosition:" + alarmPosition
                    + ",orgName:" + orgName
                    + ",nodeCode:" + nodeCode
                    + ",alarmStatus:" + alarmStatus
                    + ",alarmType:" + alarmType
                    + ",alarmDate:" + alarmDate
                    + ",alarmGrade:" + alarmGrade
                    + ",alarmStat:" + alarmStat
                    + ",alarmTypeName:" + alarmTypeName
                    + ",handleStat:" + handleStat
                    + ",handleUser:" + handleUser
                    + ",handleDate:" + handleDate
                    + ",handleMessage:" + handleMessage
                    + ",pictures:" + listToString(pictures)
                    + ",linkNames:" + linkNames
                    + ",isEvent:" + isEvent
                    + ",alarmPicture:" + alarmPicture
                    + "}";
        }


        /**
         * Joins the text of each element's own toString with commas between brackets: for
         * ["a.jpg","b.jpg"] the buffer grows to [a.jpg,b.jpg, and the trailing comma is then
         * removed, giving [a.jpg,b.jpg].
         */
        public String listToString(List<?> list){
            // Null and empty lists both return []; without this early return, an empty list would
            // reach the delete step with only [ in the buffer and remove the bracket instead of a
            // comma.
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
            // The closing bracket is appended only after the delete, so the delete always removes
            // the last separator and never the bracket.
            buf.append("]");
            return buf.toString();
        }
    }
}
