/*
 * Holds a device's details as public fields: identity, state, dates, live readings with their
 * upper limits, and notification settings. Field names double as JSON keys, so their spelling,
 * case included, must match the server.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class DeviceDetailBean implements Serializable {

    public String device_id;
    public String device_name;
    public String device_NetworkType;
    public String device_state;
    public String device_sn;
    public String expiry_date;
    public String bind_date;
    public String TitleID;
    public String FaultName;
    public String advice;
    public String wifiName;
    /**
     * Numeric, so a missing key leaves 0.0 rather than null.
     */
    public double device_cost;

    /**
     * Each reading has a matching limit field below, for example ACurrent with ACurrentUpper and
     * Temperature1 with Temper1Upper. All are doubles, so absent values read as 0.0.
     */
    public double ACurrent;
    public double AVoltage;
    public double Leakage;
    public double Temperature1;
    public double Temperature2;
    public double Temperature3;
    public double Temperature4;
    public double ACurrentUpper;
    public double LeakageUpper;
    public double Temper1Upper;
    public double Temper2Upper;
    public double Temper3Upper;
    public double Temper4Upper;
    public double AVoltageUpper;

    /**
     * These notification settings stay strings, so their on/off or count values are compared as
     * text.
     */
    public String msgPush;
    public String msgPhone;
    public String msgNote;
    public String pushNumber;

    public String pushstartTime;
    /**
     * The field name is the JSON key as spelled, so changing the spelling stops it from being
     * filled.
     */
    public String pushendtTime;
    public String pushfrequency;
}
