/*
 * Serializable description of a recommended device type: name, detail text, count, icon, shop link
 * and money, all as strings. It also has a boolean isShow that starts false. equals treats two
 * beans as the same when their DeviceType_Num strings match. Collections that rely on equals, such
 * as List.contains or indexOf, therefore find an entry by that number alone.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class RecommendDeviceBean implements Serializable {

    /**
     * DeviceType_Name : 门磁
     * DeviceType_Detail : 1111111字体
     * DeviceType_Num : 2
     */

    private String DeviceType_Detail;
    private String DeviceType_Num;
    private String DeviceType_Name;
    private String DeviceType_Icon;
    private String DeviceType_ShopUrl;
    /**
     * Kept as a string like the other fields, so any arithmetic on it needs parsing first.
     */
    private String money;

    /**
     * Not part of equality. Two beans with the same Num compare equal whatever their isShow
     * values.
     */
    private boolean isShow;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getDeviceType_Detail() {
        return DeviceType_Detail;
    }

    public void setDeviceType_Detail(String DeviceType_Detail) {
        this.DeviceType_Detail = DeviceType_Detail;
    }

    public String getDeviceType_Num() {
        return DeviceType_Num;
    }

    public void setDeviceType_Num(String DeviceType_Num) {
        this.DeviceType_Num = DeviceType_Num;
    }

    public String getDeviceType_Name() {
        return DeviceType_Name;
    }

    public void setDeviceType_Name(String DeviceType_Name) {
        this.DeviceType_Name = DeviceType_Name;
    }

    public String getDeviceType_Icon() {
        return DeviceType_Icon;
    }

    public void setDeviceType_Icon(String DeviceType_Icon) {
        this.DeviceType_Icon = DeviceType_Icon;
    }

    public String getDeviceType_ShopUrl() {
        return DeviceType_ShopUrl;
    }

    public void setDeviceType_ShopUrl(String DeviceType_ShopUrl) {
        this.DeviceType_ShopUrl = DeviceType_ShopUrl;
    }



    /**
     * Equality depends only on DeviceType_Num. A null Num here, or an obj that is not a
     * RecommendDeviceBean, gives false unless obj is this same bean.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof RecommendDeviceBean)){
            return false;
        }
        // Uses String.equals against the other bean's Num, so a non-null this Num with a null
        // other Num gives false. For example, "2" against null returns false.
        if(this.DeviceType_Num != null && this.DeviceType_Num.equals(((RecommendDeviceBean)obj).DeviceType_Num)){
            return  true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return DeviceType_Name.hashCode();
    }
}
