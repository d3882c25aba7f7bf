/*
 * Carries a query request as a tree of mutable beans and turns it into text, using the same field
 * set and output formats as BRMAlarmQueryAlarmsParam. Its nested DataBean, SearchInfoBean,
 * PageInfoBean and OrderInfoBean are separate types from that class's nested beans, so a bean
 * built for one cannot be assigned to the other. Callers fill fields through constructors, setters
 * or the public fields directly. Rendering then flows from the outer object through DataBean into
 * each sub-bean, with SearchInfoBean's lists formatted by listToString.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class BRMAlarmQueryFaceAlarmsParam {
    /**
     * Client and routing strings are kept verbatim with no validation; any left unset stay null
     * and are printed as null.
     */
    public String clientType;
    public String clientMac;
    public String clientPushId;
    public String project;
    public String method;
    /**
     * Top of the nested payload; both outer text methods embed it through string concatenation
     * rather than an explicit toString call.
     */
    public DataBean data;

    public BRMAlarmQueryFaceAlarmsParam() {
    }

    /**
     * Assigns the given references directly, so the DataBean is shared with the caller rather than
     * copied.
     */
    public BRMAlarmQueryFaceAlarmsParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
        this.clientType = clientType;
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.project = project;
        this.method = method;
        this.data = data;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is concatenated, so a null data prints as "null".
        // DataBean.toString in turn requires its three nested beans to be non-null.
        return "{" +
                "clientType:" + clientType +
                ",clientMac:" + clientMac +
                ",clientPushId:" + clientPushId +
                ",project:" + project +
                ",method:" + method +
                ",data:" + data +
                "}";
    }

    /**
     * Emits a newline-terminated name=value line for each of the six fields in declaration order,
     * and nothing is percent-encoded or escaped. For example, method m and a null data give the
     * lines method=m and data=null. A non-null data is expanded through DataBean.toString under
     * the same precondition as toString.
     */
    public String getUrlEncodedParam() {
        return "clientType=" + clientType + "\n" +
                "clientMac=" + clientMac + "\n" +
                "clientPushId=" + clientPushId + "\n" +
                "project=" + project + "\n" +
                "method=" + method + "\n" +
                "data=" + data + "\n";
    }

    /**
     * Body of the request: one free-form optional string plus the search, page and order
     * sub-beans, which the no-argument constructor leaves null.
     */
    public static class DataBean {
        public String optional;
        public SearchInfoBean searchInfo;
        public PageInfoBean pageInfo;
        public OrderInfoBean orderInfo;

        public DataBean() {
        }

        public DataBean(String optional, SearchInfoBean searchInfo, PageInfoBean pageInfo, OrderInfoBean orderInfo) {
            this.optional = optional;
            this.searchInfo = searchInfo;
            this.pageInfo = pageInfo;
            this.orderInfo = orderInfo;
        }

        public String getOptional() {
            return optional;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public SearchInfoBean getSearchInfo() {
            return searchInfo;
        }

        public void setSearchInfo(SearchInfoBean searchInfo) {
            this.searchInfo = searchInfo;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Renders as {optional:...,searchInfo:{...},pageInfo:{...},orderInfo:{...}}; optional is
         * the one part added by plain concatenation, so it may be null and prints as null.
         */
        public String toString() {
            return "{" +
                    "optional:" + optional +
                    ",searchInfo:" + searchInfo.toString() +
                    ",pageInfo:" + pageInfo.toString() +
                    ",orderInfo:" + orderInfo.toString() +
                    "}";
        }
    }

    /**
     * Filter criteria: identifier and date-bound strings plus four multi-valued list filters.
     * Start and end dates are opaque strings, so neither their format nor their order is checked
     * here.
     */
    public static class SearchInfoBean {
        public String alarmId;
        public String alarmCode;
        public String orgCode;
        public String deviceCode;
        public String channelId;
        public List<String> alarmStatus;
        public List<String> alarmType;
        public String startAlarmDate;
        public String endAlarmDate;
        public List<String> alarmGrade;
        public String handleUser;
        public String startHandleDate;
        public String endHandleDate;
        public List<String> handleStatus;

        public SearchInfoBean() {
        }

        /**
         * The list parameters are raw List types, so lists of any element type compile into the
         * List<String> fields with only an unchecked warning, and such elements print through
         * their own toString.
         */
        public SearchInfoBean(String alarmId, String alarmCode, String orgCode, String deviceCode, String channelId, List alarmStatus, List alarmType, String startAlarmDate, String endAlarmDate, List alarmGrade, String handleUser, String startHandleDate, String endHandleDate, List handleStatus) {
            this.alarmId = alarmId;
            this.alarmCode = alarmCode;
            this.orgCode = orgCode;
            this.deviceCode = deviceCode;
            this.channelId = channelId;
            this.alarmStatus = alarmStatus;
            this.alarmType = alarmType;
            this.startAlarmDate = startAlarmDate;
            this.endAlarmDate = endAlarmDate;
            this.alarmGrade = alarmGrade;
            this.handleUser = handleUser;
            this.startHandleDate = startHandleDate;
            this.endHandleDate = endHandleDate;
            this.handleStatus = handleStatus;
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

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public List<String> getAlarmStatus() {
            return alarmStatus;
        }

        /**
         * Stores the caller's list reference, so later edits to that list are reflected in
         * toString output; the other list setters behave the same way.
         */
        public void setAlarmStatus(List alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public List<String> getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(List alarmType) {
            this.alarmType = alarmType;
        }

        public String getStartAlarmDate() {
            return startAlarmDate;
        }

        public void setStartAlarmDate(String startAlarmDate) {
            this.startAlarmDate = startAlarmDate;
        }

        public String getEndAlarmDate() {
            return endAlarmDate;
        }

        public void setEndAlarmDate(String endAlarmDate) {
            this.endAlarmDate = endAlarmDate;
        }

        public List<String> getAlarmGrade() {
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

        public String getStartHandleDate() {
            return startHandleDate;
        }

        public void setStartHandleDate(String startHandleDate) {
            this.startHandleDate = startHandleDate;
        }

        public String getEndHandleDate() {
            return endHandleDate;
        }

        public void setEndHandleDate(String endHandleDate) {
            this.endHandleDate = endHandleDate;
        }

        public List<String> getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(List handleStatus) {
            this.handleStatus = handleStatus;
        }

        /**
         * Each list is passed through listToString, so null and empty lists both print as [] while
         * null scalars print as null; for example, alarmGrade [3] gives alarmGrade:[3].
         */
        public String toString() {
            return "{" +
                    "alarmId:" + alarmId +
                    ",alarmCode:" + alarmCode +
                    ",orgCode:" + orgCode +
                    ",deviceCode:" + deviceCode +
                    ",channelId:" + channelId +
                    ",alarmStatus:" + listToString(alarmStatus) +
                    ",alarmType:" + listToString(alarmType) +
                    ",startAlarmDate:" + startAlarmDate +
                    ",endAlarmDate:" + endAlarmDate +
                    ",alarmGrade:" + listToString(alarmGrade) +
                    ",handleUser:" + handleUser +
                    ",startHandleDate:" + startHandleDate +
                    ",endHandleDate:" + endHandleDate +
                    ",handleStatus:" + listToString(handleStatus) +
                    "}";
        }

        // Joins the elements as [a,b,...], dropping the trailing comma
        public String listToString(List list) {
            // Returning early for null or empty means the loop below adds at least one comma,
            // which the delete step relies on.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object object : list) {
                // Calls toString on every element, so a list containing a null element throws
                // NullPointerException here.
                stringBuffer.append(object.toString());
                stringBuffer.append(",");
            }
            // Strips the single comma left after the last element: elements x, y and z build
            // [x,y,z, and become [x,y,z before the closing bracket is appended.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }
    }

    /**
     * Page size and number are plain strings, neither parsed nor bounds-checked, and toString
     * prints them unquoted, for example {pageSize:20,pageNo:1}.
     */
    public static class PageInfoBean {
        public String pageSize;
        public String pageNo;

        public PageInfoBean() {
        }

        public PageInfoBean(String pageSize, String pageNo) {
            this.pageSize = pageSize;
            this.pageNo = pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String toString() {
            return "{" +
                    "pageSize:" + pageSize +
                    ",pageNo:" + pageNo +
                    "}";
        }
    }

    /**
     * Ordering choice kept as two strings passed through untouched; unset values print as null in
     * {orderType:...,direction:...}.
     */
    public static class OrderInfoBean {
        public String orderType;
        public String direction;

        public OrderInfoBean() {
        }

        public OrderInfoBean(String orderType, String direction) {
            this.orderType = orderType;
            this.direction = direction;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String toString() {
            return "{" +
                    "orderType:" + orderType +
                    ",direction:" + direction +
                    "}";
        }
    }
}
