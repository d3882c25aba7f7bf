/*
 * Safety rating for one address plus devices recommended for it. The rating is a float and reads
 * as 0 when absent.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 某地址的安全星级和推荐设备
 */
public class SafeBean {
    private String addressid;
    private float result;
    private List<RecommendDeviceBean> RecommendDevice;

    public String getAddressid() {
        return addressid;
    }

    public float getResult() {
        return result;
    }

    public List<RecommendDeviceBean> getRecommendDevice() {
        return RecommendDevice;
    }
}
