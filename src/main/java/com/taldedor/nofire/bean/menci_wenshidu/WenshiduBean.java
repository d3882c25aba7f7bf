/*
 * Current temperature and humidity, kept as strings; parse them before comparing or plotting.
 */
package com.taldedor.nofire.bean.menci_wenshidu;

/**
 * 描述：温湿度当前值（getWenshidu）
 */
public class WenshiduBean {

    private String temperature;
    private String humidity;

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}
