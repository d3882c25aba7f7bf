/*
 * Holds a parameter set for a vehicle search: five top-level strings plus a data object that nests
 * the search criteria and the paging. It renders either as a brace form through toString or as
 * newline-separated name=value lines through getUrlEncodedParam. The criteria hold six string
 * lists (channel ids, plate, car type, car brand, car color and plate color) and two time strings.
 * None of them is parsed or range-checked. Rendering runs top-down through DataBean.toString,
 * which calls toString on searchInfo and pageInfo directly, so both must be set before a non-null
 * data is rendered.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class BRMVideoAnalyseGetVehiclesParam {

    public String clientType;
    public String clientMac;
    public String clientPushId;
    public String project;
    public String method;
    public DataBean data;

    public BRMVideoAnalyseGetVehiclesParam() {
    }

    public BRMVideoAnalyseGetVehiclesParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
     * Emits six name=value lines, each ending in a newline, with values inserted unescaped and a
     * null field shown as name=null. The data line embeds the nested brace form, so a data whose
     * searchInfo or pageInfo is null throws NullPointerException here, while a null data gives
     * data=null.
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
     * Groups optional, locale and the two nested beans; every field starts null under the
     * no-argument constructor.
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
            // searchInfo and pageInfo must both be non-null, since toString is called on them
            // directly; optional and locale may be null and print as null.
            return "{" +
                    "optional:" + optional +
                    ",locale:" + locale +
                    ",searchInfo:" + searchInfo.toString() +
                    ",pageInfo:" + pageInfo.toString() +
                    "}";
        }
    }

    /**
     * The constructor and list setters take raw List and store the caller's reference, so elements
     * are not type-checked until read as String, and outside changes to those lists show through
     * in this object.
     */
    public static class SearchInfoBean {

        public List<String> channelIds;
        public String startTime;
        public String endTime;
        public List<String> plate;
        public List<String> carType;
        public List<String> carBrand;
        public List<String> carColor;
        public List<String> plateColor;

        public SearchInfoBean() {
        }

        /**
         * The argument order is channelIds, startTime, endTime, then plate, carType, carBrand,
         * carColor and plateColor. Five adjacent parameters are all raw List, so a misordered call
         * still compiles and puts filters in the wrong fields.
         */
        public SearchInfoBean(List channelIds, String startTime, String endTime, List plate, List carType, List carBrand, List carColor, List plateColor) {
            this.channelIds = channelIds;
            this.startTime = startTime;
            this.endTime = endTime;
            this.plate = plate;
            this.carType = carType;
            this.carBrand = carBrand;
            this.carColor = carColor;
            this.plateColor = plateColor;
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

        public List<String> getPlate() {
            return plate;
        }

        public void setPlate(List plate) {
            this.plate = plate;
        }

        public List<String> getCarType() {
            return carType;
        }

        public void setCarType(List carType) {
            this.carType = carType;
        }

        public List<String> getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(List carBrand) {
            this.carBrand = carBrand;
        }

        public List<String> getCarColor() {
            return carColor;
        }

        public void setCarColor(List carColor) {
            this.carColor = carColor;
        }

        public List<String> getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(List plateColor) {
            this.plateColor = plateColor;
        }

        @Override
        public String toString() {
            // Each of the six lists goes through listToString, so an unset filter and an empty one
            // both render as [], and the output cannot show which was given.
            return "{" +
                    "channelIds:" + listToString(channelIds) +
                    ",startTime:" + startTime +
                    ",endTime:" + endTime +
                    ",plate:" + listToString(plate) +
                    ",carType:" + listToString(carType) +
                    ",carBrand:" + listToString(carBrand) +
                    ",carColor:" + listToString(carColor) +
                    ",plateColor:" + listToString(plateColor) +
                    "}";
        }
        /**
         * Returns [] for a null or empty list. Otherwise each element's toString is followed by a
         * comma, and the last comma is then cut: a one-element list holding p gives [p, and then
         * [p], and two elements p and q give [p,q]. A null element throws NullPointerException.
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
                // Only the non-empty branch gets here, so the removed character was a separator
                // comma and the opening bracket is still in place.
                sb.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * pageSize and pageNo are kept as strings exactly as supplied; no parsing, bounds or starting
     * page number is enforced here.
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
