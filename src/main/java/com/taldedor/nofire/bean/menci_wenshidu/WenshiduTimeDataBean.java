/*
 * One historical reading: a time label plus temperature and humidity strings, which give one chart
 * point once parsed.
 */
package com.taldedor.nofire.bean.menci_wenshidu;

/**
 * 描述：温湿度历史读数（getWenshiduDatas）
 */
public class WenshiduTimeDataBean {

    private String time;
    private String temperature;
    private String humidity;

    public String getTime() {
        return time;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}
