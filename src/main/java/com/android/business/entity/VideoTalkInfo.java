/*
 * One call record: the device and number called, call and talk times in raw and formatted form,
 * end state and call type, plus a row id, a count and a check flag. Most fields are public and
 * also have accessors, so either path changes the same value.
 */
package com.android.business.entity;

public class VideoTalkInfo extends DataInfo {
    public int platformId;                              //平台Id
    public String deviceName;                               //设备名称，呼叫对方的设备名称
    /**
     * talkTime and callTime are stored as the strings given; no duration or time arithmetic
     * happens here.
     */
    public String talkTime;//通话时间
    public String callNumber;                               //呼叫对方的号码
    public String id;                           // 主设备编号
    public String callTime;//呼叫时间
    public String formatTalkTime;//格式化后的通话时间
    public String endState;//结束状态
    public String callType;                              //呼叫类型
    /**
     * Formatted counterpart of callTime; neither value is derived from the other in this class.
     */
    public String formatCallTime;

    /**
     * Package-private, unlike the other fields, so outside the package it is reachable only
     * through its getter and setter.
     */
    long videotalkinfoId;
    /**
     * Starts at 1 for every new instance. Nothing here changes it, so callers must set any other
     * value.
     */
    public int count = 1;

    public long getVideotalkinfoId() {
        return videotalkinfoId;
    }

    public void setVideotalkinfoId(long videotalkinfoId) {
        this.videotalkinfoId = videotalkinfoId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getFormatCallTime() {
        return formatCallTime;
    }

    public void setFormatCallTime(String formatCallTime) {
        this.formatCallTime = formatCallTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Public field declared after its accessors. It defaults to false, and setCheck and direct
     * assignment change the same value.
     */
    public boolean isCheck;

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormatTalkTime() {
        return formatTalkTime;
    }

    public void setFormatTalkTime(String formatTalkTime) {
        this.formatTalkTime = formatTalkTime;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
