/*
 * Holds the parameters of a query request as a tree of mutable beans and renders that tree as
 * text. The outer object carries client, project and method strings plus a DataBean. The DataBean
 * holds a free optional string and one SearchInfoBean, one PageInfoBean and one OrderInfoBean.
 * Every field is public and also has a getter and setter, so callers can fill the tree through
 * constructors, setters or direct assignment. Output is built top-down: the outer toString or
 * getUrlEncodedParam embeds DataBean.toString, which calls each nested bean's toString, and
 * SearchInfoBean formats its four list fields through listToString.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class BRMAlarmQueryAlarmsParam {
    /**
     * The five string fields are stored and printed exactly as given; nothing here validates,
     * trims or defaults them, so unset ones stay null.
     */
    public String clientType;
    public String clientMac;
    public String clientPushId;
    public String project;
    public String method;
    /**
     * Root of the nested payload; if it is left null, both text renderings print the word null for
     * it instead of calling into DataBean.
     */
    public DataBean data;

    public BRMAlarmQueryAlarmsParam() {
    }

    /**
     * Only references are stored, so the DataBean is shared with the caller and later changes to
     * it show up in this object's text output.
     */
    public BRMAlarmQueryAlarmsParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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

    /**
     * Builds a brace-delimited name:value listing in which values are inserted with no quotes or
     * escaping, producing for example {clientType:a,clientMac:b,...}, and null strings appear as
     * null. Appending data goes through String.valueOf semantics, which reach DataBean.toString
     * only when data is non-null.
     */
    @Override
    public String toString() {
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
     * Produces one name=value line per field, each ending in a newline, in the order clientType,
     * clientMac, clientPushId, project, method, data. Values are concatenated as they are and
     * nothing is percent-encoded. For example, method q gives the line method=q, and data gives
     * data={optional:...,searchInfo:{...},...}.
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
     * Groups the query body: a free optional string and the search, paging and ordering sub-beans,
     * all four of which the no-argument constructor leaves null.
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
         * Calls toString directly on searchInfo, pageInfo and orderInfo, so each must be set or a
         * NullPointerException is thrown; optional alone is concatenated and may be null. The
         * outer toString and getUrlEncodedParam embed this text, so the same precondition applies
         * to them whenever data is non-null.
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
     * Filter criteria: scalar strings for identifiers and date bounds, and lists for the
     * multi-valued status, type, grade and handle-status filters. Date fields are plain strings,
     * so neither their format nor the order of start and end values is checked here.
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
         * The four list parameters are raw List, so lists of any element type compile into the
         * List<String> fields with only an unchecked warning. Such elements are later printed
         * through their own toString.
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
         * Like the other list setters, this accepts a raw List and keeps the reference, so
         * mutating the caller's list afterwards changes what toString prints.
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
         * Scalars are appended as-is, while each list goes through listToString, so a null or
         * empty list prints as [] rather than null. For example, alarmStatus [1,2] and a null
         * alarmType give alarmStatus:[1,2],alarmType:[].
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
            // Null and empty are treated alike, which also guarantees that the loop below runs at
            // least once, so there is always a trailing comma for the delete step to remove.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object object : list) {
                // Each element must be non-null, since toString is called on it directly; a null
                // element throws NullPointerException.
                stringBuffer.append(object.toString());
                stringBuffer.append(",");
            }
            // Removes the last character, the comma after the final element; for example, elements
            // a and b build [a,b, and become [a,b before the closing bracket is added.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }
    }

    /**
     * Paging settings are kept as strings, so numeric values are neither parsed nor range-checked,
     * and toString prints them unquoted.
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
     * Ordering settings; both values pass through untouched and toString renders them as
     * {orderType:x,direction:y}, with null for unset ones.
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
