/*
 * Holds passenger flow figures: entered and exited totals as strings and several lists of strings.
 * All of them are private fields reached only through getters and setters that pass values through
 * unchanged.
 */
package com.android.business.entity.passenger;

import com.android.business.entity.DataInfo;

import java.util.List;

public class PassengerFlowInfo extends DataInfo{


    /**
     * 进入总数
     */
    private String enteredTotal;

    /**
     * 离开总数
     */
    private String exitedTotal;

    /**
     * 当前在场人数
     */
    private List<String> holdTotalList;


    /**
     * None of the lists is initialised here, so each getter returns null until its setter has been
     * called; check for null before iterating.
     */
    private List<String> enteredSubtotalList;

    private List<String> exitedSubtotalList;

    private List<String> dateList;

    private List<String> recordDateList;


    private List<String> channelNameList;

    /**
     * Getters return the stored list itself and setters keep the caller's list, so both sides
     * share one list object.
     */
    public List<String> getEnteredSubtotalList() {
        return enteredSubtotalList;
    }

    public void setEnteredSubtotalList(List<String> enteredSubtotalList) {
        this.enteredSubtotalList = enteredSubtotalList;
    }

    public List<String> getExitedSubtotalList() {
        return exitedSubtotalList;
    }

    public void setExitedSubtotalList(List<String> exitedSubtotalList) {
        this.exitedSubtotalList = exitedSubtotalList;
    }

    public List<String> getHoldTotalList() {
        return holdTotalList;
    }

    public void setHoldTotalList(List<String> holdTotalList) {
        this.holdTotalList = holdTotalList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getRecordDateList() {
        return recordDateList;
    }

    public void setRecordDateList(List<String> recordDateList) {
        this.recordDateList = recordDateList;
    }

    public List<String> getChannelNameList() {
        return channelNameList;
    }

    public void setChannelNameList(List<String> channelNameList) {
        this.channelNameList = channelNameList;
    }

    /**
     * Totals are kept as strings, so any arithmetic on them needs parsing first.
     */
    public String getEnteredTotal() {
        return enteredTotal;
    }

    public void setEnteredTotal(String enteredTotal) {
        this.enteredTotal = enteredTotal;
    }

    public String getExitedTotal() {
        return exitedTotal;
    }

    public void setExitedTotal(String exitedTotal) {
        this.exitedTotal = exitedTotal;
    }
}
