/*
 * Holds one record made of an id, a name and assorted status fields (sort, group flag, remind
 * type, handling state and memo, alarm and patrol state, time strings, a total), together with a
 * list of RuleChannel entries for the channels tied to that record. Every field is a plain value
 * read and written through getters and setters; no method computes or checks anything. The outer
 * fields have package access, while ruleChannelList and every RuleChannel field are public, so
 * code can bypass the accessors for those.
 */
package com.android.business.entity.jip;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class JIPClassInfo extends DataInfo {

    /**
     * These fields have no access modifier, so only classes in this package can use them directly;
     * other code must go through the accessors.
     */
    String sortStat;
    /**
     * isGroup, remindType, handleStat and handleType are ints and default to 0 when never set, so
     * a 0 cannot be told apart from an unset value.
     */
    int isGroup;
    int remindType;
    String className;
    String classId;

    String handleMemo;
    int handleStat;
    int handleType;
    /**
     * "classId": "2",
     "channelId": "1DF0084BPAJ45A361782",
     "channelName": "1号道闸",
     "id": "3",
     "swipTimeStr": "2019-03-01 00:00:00",
     "deviceStat": "1"
     */
    public List<RuleChannel> ruleChannelList = new ArrayList<RuleChannel>();

    /**
     * A static nested class, so an entry holds no link to the JIPClassInfo that lists it; its
     * classId is its own field and is not kept in step with the outer classId.
     */
    public static class RuleChannel{

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * 区域id
         */
        public String classId;

        /**
         * Every field in this entry is a public string, the time included, so any date parsing or
         * numeric comparison is left to callers.
         */
        public String swipTimeStr;

        public String id;

        /**
         * 设备编码
         */
        public String channelId;

        public String sort;

        public String stat;

        public String deviceStat;

        public String channelName;

        public String memo;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getSwipTimeStr() {
            return swipTimeStr;
        }

        public void setSwipTimeStr(String swipTimeStr) {
            this.swipTimeStr = swipTimeStr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getDeviceStat() {
            return deviceStat;
        }

        public void setDeviceStat(String deviceStat) {
            this.deviceStat = deviceStat;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }


    }

    /**
     * alarmStat and the fields after it belong to the outer class even though they are declared
     * below RuleChannel.
     */
    String alarmStat;
    /**
     * A long, unlike the int status fields, and 0 until set.
     */
    long total;

    String startTimeStr;
    String endTimeStr;

    String patrolGroupName;
    String patrolGroupUserNames;

    String patrolStat;
    String groupName;

    public String getAlarmStat() {
        return alarmStat;
    }

    public void setAlarmStat(String alarmStat) {
        this.alarmStat = alarmStat;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getSortStat() {
        return sortStat;
    }

    public void setSortStat(String sortStat) {
        this.sortStat = sortStat;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getHandleStat() {
        return handleStat;
    }

    public void setHandleStat(int handleStat) {
        this.handleStat = handleStat;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public String getHandleMemo() {
        return handleMemo;
    }

    public void setHandleMemo(String handleMemo) {
        this.handleMemo = handleMemo;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<RuleChannel> getRuleChannelList() {
        return ruleChannelList;
    }

    /**
     * Stores the given list without copying and accepts null, after which getRuleChannelList
     * returns null instead of the empty list created with the object.
     */
    public void setRuleChannelList(List<RuleChannel> ruleChannelList) {
        this.ruleChannelList = ruleChannelList;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getPatrolGroupName() {
        return patrolGroupName;
    }

    public void setPatrolGroupName(String patrolGroupName) {
        this.patrolGroupName = patrolGroupName;
    }

    public String getPatrolGroupUserNames() {
        return patrolGroupUserNames;
    }

    public void setPatrolGroupUserNames(String patrolGroupUserNames) {
        this.patrolGroupUserNames = patrolGroupUserNames;
    }

    public String getPatrolStat() {
        return patrolStat;
    }

    public void setPatrolStat(String patrolStat) {
        this.patrolStat = patrolStat;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
