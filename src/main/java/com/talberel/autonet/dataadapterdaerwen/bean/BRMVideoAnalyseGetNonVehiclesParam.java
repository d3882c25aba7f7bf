/*
 * Holds a parameter set for a search: five top-level strings plus a data object that nests the
 * search criteria and the paging. It renders either as a brace form through toString or as
 * newline-separated name=value lines through getUrlEncodedParam. The criteria keep channel ids,
 * car types and car colors as string lists, and the times, rider count and paging as plain
 * strings, with no parsing or range checks. Rendering runs top-down: the outer object concatenates
 * data, DataBean.toString calls toString on searchInfo and pageInfo directly, and SearchInfoBean
 * formats each list through its own listToString. So searchInfo and pageInfo must be set before a
 * non-null data is rendered.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class BRMVideoAnalyseGetNonVehiclesParam {

    public String clientType;
    public String clientMac;
    public String clientPushId;
    public String project;
    public String method;
    public DataBean data;

    public BRMVideoAnalyseGetNonVehiclesParam() {
    }

    public BRMVideoAnalyseGetNonVehiclesParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
        // A null data prints as "null", because string concatenation handles the null reference.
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
     * Emits six name=value lines, each ending in a newline, the last one included. Values are
     * inserted as they are, without percent-encoding, and a null field appears as name=null. The
     * data line carries the whole nested brace form, so it throws NullPointerException when data
     * is set but its searchInfo or pageInfo is null; a null data simply yields data=null.
     */
    public  String getUrlEncodedParam(){
        return "clientType="+ clientType + "\n" +
                "clientMac="+ clientMac + "\n" +
                "clientPushId="+ clientPushId + "\n" +
                "project="+ project + "\n" +
                "method="+ method + "\n" +
                "data="+ data + "\n";
    }
    /**
     * Groups optional, locale and the two nested beans; under the no-argument constructor all four
     * start null.
     */
    public static class DataBean {

        public String optional;
        public String locale;
        public SearchInfoBean searchInfo;
        public PageInfoBean pageInfo;

        public DataBean() {
        }

        public DataBean(String optional, String locale, SearchInfoBean searchInfo, PageInfoBean pageInfo) {
            this.optional = optional;
            this.locale = locale;
            this.searchInfo = searchInfo;
            this.pageInfo = pageInfo;
        }

        public String getOptional() {
            return optional;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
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

        @Override
        public String toString() {
            // searchInfo and pageInfo are dereferenced directly, so both must be non-null here or
            // NullPointerException is thrown, unlike optional and locale, which print as null.
            return "{" +
                    "optional:" + optional +
                    ",locale:" + locale +
                    ",searchInfo:" + searchInfo.toString() +
                    ",pageInfo:" + pageInfo.toString() +
                    "}";
        }
    }

    /**
     * The constructor and list setters accept raw List and keep the caller's reference, so element
     * types are not checked until an element is read as String, and outside changes to those lists
     * show through.
     */
    public static class SearchInfoBean {

        public List<String> channelIds;
        public String startTime;
        public String endTime;
        public List<String> carType;
        public List<String> carColor;
        public String riderNum;

        public SearchInfoBean() {
        }

        /**
         * The argument order is channelIds, startTime, endTime, carType, carColor, riderNum; three
         * of these are raw List and three are String, so misordered arguments within each type
         * still compile.
         */
        public SearchInfoBean(List channelIds, String startTime, String endTime, List carType, List carColor, String riderNum) {
            this.channelIds = channelIds;
            this.startTime = startTime;
            this.endTime = endTime;
            this.carType = carType;
            this.carColor = carColor;
            this.riderNum = riderNum;
        }

        public List<String> getChannelIds() {
            return channelIds;
        }

        public void setChannelIds(List channelIds) {
            this.channelIds = channelIds;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<String> getCarType() {
            return carType;
        }

        public void setCarType(List carType) {
            this.carType = carType;
        }

        public List<String> getCarColor() {
            return carColor;
        }

        public void setCarColor(List carColor) {
            this.carColor = carColor;
        }

        public String getRiderNum() {
            return riderNum;
        }

        public void setRiderNum(String riderNum) {
            this.riderNum = riderNum;
        }

        @Override
        public String toString() {
            // A null list and an empty list both print as [], so the output does not show whether
            // a filter was left unset or given as empty.
            return "{" +
                    "channelIds:" + listToString(channelIds) +
                    ",startTime:" + startTime +
                    ",endTime:" + endTime +
                    ",carType:" + listToString(carType) +
                    ",carColor:" + listToString(carColor) +
                    ",riderNum:" + riderNum +
                    "}";
        }

        /**
         * Returns [] for a null or empty list. Otherwise it joins the element strings with commas
         * inside brackets: for elements x, y and z the buffer reaches [x,y,z, and the trailing
         * comma is then removed, giving [x,y,z]. A null element throws NullPointerException from
         * o.toString().
         */
        public String listToString(List l){
            if(l == null || l.size() == 0){
                return "[]";
            }else {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object o : l) {
                    sb.append(o.toString()).append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * pageSize and pageNo are plain strings; nothing here parses them, bounds them or fixes
     * whether page numbering starts at 0 or 1.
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

        @Override
        public String toString() {
            return "{" +
                    "pageSize:" + pageSize +
                    ",pageNo:" + pageNo +
                    "}";
        }
    }
}
