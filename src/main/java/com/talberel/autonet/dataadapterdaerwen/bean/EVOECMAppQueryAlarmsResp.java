/*
 * Models a paged alarm query reply in three nested levels. The outer object holds success, code,
 * errMsg and data, a DataBean holds the paging counters and the rows of the page, and a
 * PageDataBean holds each alarm row. All fields are public, have getters and setters, and are
 * stored without checks. Rendering flows downward: the outer toString appends data, whose toString
 * runs listToString over pageData, which calls the toString of each row, and each row runs its own
 * listToString over pictures. Each level that holds a list has its own identical listToString.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class EVOECMAppQueryAlarmsResp {

    /**
     * success is kept as a String, not a boolean, so the text form prints whatever string was
     * stored, or null.
     */
    public String success;
    public String code;
    public String errMsg;
    /**
     * Holds the paging block. It may be null, and nothing in this class fills it in.
     */
    public DataBean data;

    public EVOECMAppQueryAlarmsResp() {
    }

    public EVOECMAppQueryAlarmsResp(String success, String code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging counters plus the rows of the current page. The ints default to 0 and are not checked
     * against each other, so totalRows, pageSize and the size of pageData need not agree.
     */
    public static class DataBean {

        /**
         * Stored as given, as a string, and never parsed.
         */
        public String queryTime;
        public int totalPage;
        public int totalRows;
        public int currentPage;
        public int pageSize;
        public List<PageDataBean> pageData;

        public DataBean() {
        }

        /**
         * pageData arrives as a raw List and is assigned to a List of PageDataBean unchecked. A
         * list of other objects is therefore accepted here and still prints through listToString,
         * because that method only calls toString.
         */
        public DataBean(String queryTime, int totalPage, int totalRows, int currentPage, int pageSize, List pageData) {
            this.queryTime = queryTime;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
            this.currentPage = currentPage;
            this.pageSize = pageSize;
            this.pageData = pageData;
        }

        public String getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public void setPageData(List pageData) {
            this.pageData = pageData;
        }

        @Override
        public String toString() {
            // Prints the five counter and time fields, then the rows. An empty pageData and a
            // missing one both print as [], so the two cases look the same.
            StringBuffer sb = new StringBuffer();
            sb.append("{queryTime:").append(queryTime);
            sb.append(",totalPage:").append(totalPage);
            sb.append(",totalRows:").append(totalRows);
            sb.append(",currentPage:").append(currentPage);
            sb.append(",pageSize:").append(pageSize);
            sb.append(",pageData:").append(listToString(pageData));
            sb.append("}");
            return sb.toString();
        }

        /**
         * Uses the same joining rule as the row level: [] for null or empty, otherwise elements
         * separated by commas with no spaces, with the trailing comma removed by the delete. Two
         * rows give [{id:1,...},{id:2,...}].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object obj : list) {
                    // A null entry in pageData makes this call throw NullPointerException, which
                    // aborts the whole outer toString.
                    sb.append(obj.toString()).append(",");
                }
                // drop the trailing comma
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }
        }

        /**
         * One alarm row: a long id, several strings and ints, and a list of picture strings. Dates
         * are not converted and stay as strings.
         */
        public static class PageDataBean {

            /**
             * id is a long, so it prints with no decimal part, for example id:42.
             */
            public long id;
            public String alarmCode;
            public String alarmPosition;
            public String orgName;
            public String nodeCode;
            /**
             * alarmStatus and alarmStat are separate int fields, set and printed independently of
             * each other.
             */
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
             * Typed as a List of String but set through raw List parameters, so element types are
             * not checked on the way in.
             */
            public List<String> pictures;
            public String linkNames;
            /**
             * An int, not a boolean, so any integer is stored and printed as it is.
             */
            public int isEvent;
            /**
             * A single string held apart from the pictures list; neither value is derived from the
             * other.
             */
            public String alarmPicture;

            public PageDataBean() {
            }

            /**
             * Takes nineteen arguments in the same order as the field declarations. Several
             * neighbouring arguments are all ints or all strings, so swapping them still compiles.
             */
            public PageDataBean(long id, String alarmCode, String alarmPosition, String orgName, String nodeCode, int alarmStatus, int alarmType, String alarmDate, int alarmGrade, int alarmStat, String alarmTypeName, int handleStat, String handleUser, String handleDate, String handleMessage, List pictures, String linkNames, int isEvent, String alarmPicture) {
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

            public long getId() {
                return id;
            }

            public void setId(long id) {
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

            public List<String> getPictures() {
                return pictures;
            }

            /**
             * Keeps the caller's list object itself, so changes the caller makes later show up in
             * this row's output.
             */
            public void setPictures(List pictures) {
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

            @Override
            public String toString() {
                // Prints all nineteen fields in declaration order. The ints and the long print as
                // numbers, null strings print as null, and pictures goes through listToString.
                StringBuffer sb = new StringBuffer();
                sb.append("{id:").append(id);
                sb.append(",alarmCode:").append(alarmCode);
                sb.append(",alarmPosition:").append(alarmPosition);
                sb.append(",orgName:").append(orgName);
                sb.append(",nodeCode:").append(nodeCode);
                sb.append(",alarmStatus:").append(alarmStatus);
                sb.append(",alarmType:").append(alarmType);
                sb.append(",alarmDate:").append(alarmDate);
                sb.append(",alarmGrade:").append(alarmGrade);
                sb.append(",alarmStat:").append(alarmStat);
                sb.append(",alarmTypeName:").append(alarmTypeName);
                sb.append(",handleStat:").append(handleStat);
                sb.append(",handleUser:").append(handleUser);
                sb.append(",handleDate:").append(handleDate);
                sb.append(",handleMessage:").append(handleMessage);
                // Uses the row-level listToString, so a null pictures list prints as pictures:[].
                sb.append(",pictures:").append(listToString(pictures));
                sb.append(",linkNames:").append(linkNames);
                sb.append(",isEvent:").append(isEvent);
                sb.append(",alarmPicture:").append(alarmPicture);
                sb.append("}");
                return sb.toString();
            }

            /**
             * A copy of the DataBean helper. With pictures p1 and p2 it yields [p1,p2], and with
             * no pictures it yields [].
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    for (Object obj : list) {
                        sb.append(obj.toString()).append(",");
                    }
                    // drop the trailing comma
                    sb.delete(sb.length() - 1, sb.length());
                    sb.append("]");
                    return sb.toString();
                }
            }

        }
    }

    @Override
    public String toString(){
        // The top of the rendering chain. Its output contains the DataBean text, which contains
        // the text of every row, so its length grows with the number of rows and pictures.
        StringBuffer sb = new StringBuffer();
        sb.append("{success:").append(success);
        sb.append(",code:").append(code);
        sb.append(",errMsg:").append(errMsg);
        // Prints "null" when data is null, for example when a failure response
        // carries no data block.
        sb.append(",data:").append(data);
        sb.append("}");
        return sb.toString();
    }
}
