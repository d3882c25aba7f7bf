/*
 * Read-only pair linking a subordinate device id to the function id bound to it.
 */
package com.taldedor.nofire.bean;

/**
 * 描述：已绑定的联动关系：下位设备序列号与其功能id
 */
public class LinkageRelationBean {

    private String deviceId;
    private int deviceDictFunctionId;

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceDictFunctionId() {
        return deviceDictFunctionId;
    }
}
