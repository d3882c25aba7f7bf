/*
 * A detail record for one camera: serial, validate code, name, firmware version, model, Wi-Fi name
 * and its channel list. The channels reuse EZDeviceListBean.DevPassagewayBean, so the list and
 * detail screens share one channel type.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 萤石摄像头详情
 */
public class EZDeviceDetailInfo {

    private String device_sn;
    private String ValidateCode;
    private String DeviceName;
    private String CurrentVersion;
    private String Model;
    private String device_WifiName;
    private List<EZDeviceListBean.DevPassagewayBean> DevPassageway;

    public String getDevice_sn() {
        return device_sn;
    }

    public String getValidateCode() {
        return ValidateCode;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getCurrentVersion() {
        return CurrentVersion;
    }

    public String getModel() {
        return Model;
    }

    public String getDevice_WifiName() {
        return device_WifiName;
    }

    /**
     * Same element type as EZDeviceListBean.getDevPassageway.
     */
    public List<EZDeviceListBean.DevPassagewayBean> getDevPassageway() {
        return DevPassageway;
    }
}
