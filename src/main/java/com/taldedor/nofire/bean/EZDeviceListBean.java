/*
 * One camera row with read-only fields and a nested channel type that EZDeviceDetailInfo also
 * uses.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 萤石摄像头列表项：device_id 为设备id，device_num 为平台设备号，DeviceSerial 为萤石序列号，ValidateCode 为视频验证码
 */
public class EZDeviceListBean {

    private String device_id;
    private String device_num;
    private String DeviceSerial;
    private String device_name;
    private String ValidateCode;
    /**
     * Each channel pairs a channel number with its own device serial, which a caller can match
     * against DeviceSerial.
     */
    private List<DevPassagewayBean> DevPassageway;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_num() {
        return device_num;
    }

    public String getDeviceSerial() {
        return DeviceSerial;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getValidateCode() {
        return ValidateCode;
    }

    public List<DevPassagewayBean> getDevPassageway() {
        return DevPassageway;
    }

    /**
     * 摄像头通道
     */
    public static class DevPassagewayBean {
        /**
         * ChannelNo is an int, unlike the string fields of the outer class.
         */
        private int ChannelNo;
        private String DeviceSerial;

        public int getChannelNo() {
            return ChannelNo;
        }

        public String getDeviceSerial() {
            return DeviceSerial;
        }
    }
}
