/*
 * A read-only record of a claimed policy: start and end times, holder name, ID card number,
 * address and phone, all stored as strings with no setters.
 */
package com.taldedor.nofire.bean;

/**
 * 已领取的赠送保险（投保人信息与保障期限）
 */
public class InsuranceBean {

    private String StartTime;
    private String EndTime;
    private String user_name;
    private String user_cardID;
    private String Address;
    private String user_phone;

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_cardID() {
        return user_cardID;
    }

    public String getAddress() {
        return Address;
    }

    public String getUser_phone() {
        return user_phone;
    }
}
