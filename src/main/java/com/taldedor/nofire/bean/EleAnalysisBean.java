/*
 * Holds one row of electricity-use statistics: a date string, three float amounts and a row
 * number. It is Serializable so rows can be passed between screens.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EleAnalysisBean implements Serializable {

    /**
     * date : 2018-09-29
     * Kwh : 269.2
     * hour : 1.2
     * ROW_NUMBER : 1
     * day : 26.2
     */

    private String date;
    /**
     * Kwh, hour and day are floats, so a sample value such as 269.2 parses directly, and a missing
     * key leaves 0.0f.
     */
    private float Kwh;
    private float hour;
    /**
     * Maps the upper-case server key "ROW_NUMBER" onto a lower-case field. Gson writes the key
     * back as "ROW_NUMBER". The value is kept as a string even though the sample shows 1.
     */
    @SerializedName("ROW_NUMBER")
    private String row_number;
    private float day;

    public float getHour() {
        return hour;
    }

    public void setHour(float hour) {
        this.hour = hour;
    }

    public float getDay() {
        return day;
    }

    public void setDay(float day) {
        this.day = day;
    }

    public float getKwh() {
        return Kwh;
    }

    public void setKwh(float kwh) {
        Kwh = kwh;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
