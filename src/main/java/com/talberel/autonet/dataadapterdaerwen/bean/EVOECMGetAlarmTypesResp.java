/*
 * Holds the reply to an alarm type lookup as a four-level tree: the envelope's DataBean wraps a
 * list of categories, each category holds a list of affiliations, and each affiliation holds a
 * TreeParamBean plus a list of alarm types. TreeParamBean is nested in the outer class rather than
 * inside AffiliationListBean, and is reached there by its simple name. Every level's toString
 * embeds the next level's toString, so calling toString on the outer object walks the whole tree.
 * Each class that owns a list carries its own identical listToString, because the helper is an
 * instance method and is not shared between levels.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * EVOECM-获取告警类型的返回参数
 */
public class EVOECMGetAlarmTypesResp {

    /**
     * Envelope values are kept as the Strings supplied, so success is text, not a boolean.
     */
    public String success;
    public String code;
    public String errMsg;
    /**
     * Null after the no-arg constructor until a DataBean is set.
     */
    public EVOECMGetAlarmTypesResp.DataBean data;

    /**
     * Assigns the arguments directly; data is kept by reference.
     */
    public EVOECMGetAlarmTypesResp(String success, String code, String errMsg, EVOECMGetAlarmTypesResp.DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public EVOECMGetAlarmTypesResp() {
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

    public EVOECMGetAlarmTypesResp.DataBean getData() {
        return data;
    }

    public void setData(EVOECMGetAlarmTypesResp.DataBean data) {
        this.data = data;
    }

    /**
     * Formats the envelope and appends DataBean.toString; a filled reply reads like
     * {success:true,code:0,errMsg:null,data:{alarmTypeTreeList:[{affiliationCategory:1,...}]}}.
     */
    @Override
    public String toString(){
        // data may be null, as in an error reply; it then prints as null.
        return "{"
                + "success:" + success
                + ",code:" + code
                + ",errMsg:" + errMsg
                + ",data:" + data
                + "}";
    }

    /**
     * Wrapper whose single field is the list of top-level categories.
     */
    public static class DataBean {
        /**
         * Kept by reference from the constructor or the setter; null and empty both print as [] in
         * toString.
         */
        public List<AlarmTypeTreeListBean> alarmTypeTreeList;

        public DataBean(List<AlarmTypeTreeListBean> alarmTypeTreeList) {
            this.alarmTypeTreeList = alarmTypeTreeList;
        }

        public DataBean() {
        }

        public List<AlarmTypeTreeListBean> getAlarmTypeTreeList() {
            return alarmTypeTreeList;
        }

        public void setAlarmTypeTreeList(List<AlarmTypeTreeListBean> alarmTypeTreeList) {
            this.alarmTypeTreeList = alarmTypeTreeList;
        }

        /**
         * Renders {alarmTypeTreeList:[...]}, with the text for each category produced by
         * AlarmTypeTreeListBean.toString through listToString.
         */
        @Override
        public String toString(){

            return "{"
                    + "alarmTypeTreeList:" + listToString(alarmTypeTreeList)
                    + "}";
        }

        /**
         * Brackets the elements and joins them with commas: for two categories whose texts are {x}
         * and {y}, the buffer becomes [{x},{y}, and dropping the trailing comma gives [{x},{y}].
         */
        public String listToString(List<?> list){
            // Returning [] here for null or empty input keeps the later delete from removing the
            // opening bracket when no comma was written.
            if(list == null || list.size() == 0){
                return "[]";
            }
            StringBuffer buf = new StringBuffer();
            buf.append("[");
            for(Object temp : list){
                // Each element's toString runs here, which is where the recursion into the next
                // tree level happens.
                buf.append(temp.toString());
                buf.append(",");
            }
            // drop the trailing comma
            buf.delete(buf.length() - 1,buf.length());
            buf.append("]");
            return buf.toString();
        }

        /**
         * One category of the tree: an int code, its name and the affiliations that belong to it.
         */
        public static class AlarmTypeTreeListBean {

            public int affiliationCategory;
            public String affiliationCategoryName;
            public List<AffiliationListBean> affiliationList;

            /**
             * Stores the three arguments by position; the list is kept by reference.
             */
            public AlarmTypeTreeListBean(int affiliationCategory, String affiliationCategoryName, List<AffiliationListBean> affiliationList) {
                this.affiliationCategory = affiliationCategory;
                this.affiliationCategoryName = affiliationCategoryName;
                this.affiliationList = affiliationList;
            }

            public AlarmTypeTreeListBean() {
            }

            public int getAffiliationCategory() {
                return affiliationCategory;
            }

            public void setAffiliationCategory(int affiliationCategory) {
                this.affiliationCategory = affiliationCategory;
            }

            public String getAffiliationCategoryName() {
                return affiliationCategoryName;
            }

            public void setAffiliationCategoryName(String affiliationCategoryName) {
                this.affiliationCategoryName = affiliationCategoryName;
            }

            public List<AffiliationListBean> getAffiliationList() {
                return affiliationList;
            }

            public void setAffiliationList(List<AffiliationListBean> affiliationList) {
                this.affiliationList = affiliationList;
            }

            /**
             * Prints the category code and name, then the affiliation list through this class's
             * own listToString; the int code prints 0 if it was never set.
             */
            @Override
            public String toString(){
                return "{"
                        + "affiliationCategory:" + affiliationCategory
                        + ",affiliationCategoryName:" + affiliationCategoryName
                        + ",affiliationList:" + listToString(affiliationList)
                        + "}";
            }

            /**
             * Same algorithm as DataBean.listToString, repeated here because each class needs its
             * own instance method; for an empty affiliation list it yields [].
             */
            public String listToString(List<?> list){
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
             * One affiliation inside a category, holding its code and name, a TreeParamBean and
             * the leaf list of alarm types.
             */
            public static class AffiliationListBean {

                public int affiliation;
                public String affiliationName;
                /**
                 * Typed as the outer class's static nested TreeParamBean, not as a class nested
                 * here; it stays null after the no-arg constructor until set.
                 */
                public TreeParamBean treeParam;
                public List<AlarmTypeListBean> alarmTypeList;

                /**
                 * Four positional arguments stored directly, with both the TreeParamBean and the
                 * list kept by reference.
                 */
                public AffiliationListBean(int affiliation, String affiliationName, TreeParamBean treeParam, List<AlarmTypeListBean> alarmTypeList) {
                    this.affiliation = affiliation;
                    this.affiliationName = affiliationName;
                    this.treeParam = treeParam;
                    this.alarmTypeList = alarmTypeList;
                }

                public AffiliationListBean() {
                }

                public int getAffiliation() {
                    return affiliation;
                }

                public void setAffiliation(int affiliation) {
                    this.affiliation = affiliation;
                }

                public String getAffiliationName() {
                    return affiliationName;
                }

                public void setAffiliationName(String affiliationName) {
                    this.affiliationName = affiliationName;
                }

                public TreeParamBean getTreeParam() {
                    return treeParam;
                }

                public void setTreeParam(TreeParamBean treeParam) {
                    this.treeParam = treeParam;
                }

                public List<AlarmTypeListBean> getAlarmTypeList() {
                    return alarmTypeList;
                }

                public void setAlarmTypeList(List<AlarmTypeListBean> alarmTypeList) {
                    this.alarmTypeList = alarmTypeList;
                }

                /**
                 * Prints affiliation, name, the TreeParamBean text and the alarm type list, giving
                 * for example
                 * {affiliation:2,affiliationName:N,treeParam:{type:T,chCapability:[]},alarmTypeList:[{alarmType:5,alarmTypeName:M}]}.
                 */
                @Override
                public String toString(){
                    return "{"
                            + "affiliation:" + affiliation
                            + ",affiliationName:" + affiliationName
                            + ",treeParam:" + treeParam.toString()
                            + ",alarmTypeList:" + listToString(alarmTypeList)
                            + "}";
                }

                /**
                 * Third copy of the list formatter, used here for alarmTypeList; its elements are
                 * AlarmTypeListBean, whose toString supplies each entry.
                 */
                public String listToString(List<?> list){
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
                 * Leaf of the tree: a numeric alarm type and its name, with no nested list and so
                 * no listToString of its own.
                 */
                public static class AlarmTypeListBean {

                    public int alarmType;
                    public String alarmTypeName;

                    public AlarmTypeListBean(int alarmType, String alarmTypeName) {
                        this.alarmType = alarmType;
                        this.alarmTypeName = alarmTypeName;
                    }

                    public AlarmTypeListBean() {
                    }

                    public int getAlarmType() {
                        return alarmType;
                    }

                    public void setAlarmType(int alarmType) {
                        this.alarmType = alarmType;
                    }

                    public String getAlarmTypeName() {
                        return alarmTypeName;
                    }

                    public void setAlarmTypeName(String alarmTypeName) {
                        this.alarmTypeName = alarmTypeName;
                    }

                    /**
                     * Two-field form; for example, alarmType 5 with name M prints
                     * {alarmType:5,alarmTypeName:M}.
                     */
                    @Override
                    public String toString(){
                        return "{"
                                + "alarmType:" + alarmType
                                + ",alarmTypeName:" + alarmTypeName
                                + "}";
                    }
                }
            }
        }
    }

    /**
     * Small value pair attached to each affiliation: a type string and a list of strings held in
     * chCapability.
     */
    public static class TreeParamBean {

        public String type;
        /**
         * Kept by reference; null or empty prints as [] through this class's listToString.
         */
        public List<String> chCapability;

        public TreeParamBean(String type, List<String> chCapability) {
            this.type = type;
            this.chCapability = chCapability;
        }

        public TreeParamBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getChCapability() {
            return chCapability;
        }

        public void setChCapability(List<String> chCapability) {
            this.chCapability = chCapability;
        }

        /**
         * Gives {type:...,chCapability:[...]}, the text embedded under treeParam in
         * AffiliationListBean.toString.
         */
        @Override
        public String toString(){
            return "{"
                    + "type:" + type
                    + ",chCapability:" + listToString(chCapability)
                    + "}";
        }

        /**
         * Fourth copy of the formatter; for chCapability ["a","b"] it returns [a,b].
         */
        public String listToString(List<?> list){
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
    }
}
