/*
 * Read-only prepay order parameters, one field for each value a WeChat PayReq needs.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单参数，字段对应 PayReq
 */
public class WeChartPayOrderBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * JSON key "package" is a Java keyword.
     */
    @SerializedName("package")
    private String packageForWeChart;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageForWeChart() {
        return packageForWeChart;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
