/*
 * Serializable holder for one device in a linkage binding. It carries the device's identifiers,
 * instruction text, type and data-type fields, and an int flag that tells the upper role from the
 * lower one. Instances nest: lowerDevices holds further LinkageBindBean objects, so an upper
 * device and its lower devices form a tree that is built and walked through the setters and
 * getters. There is no logic beyond field access, and any field left unset stays null or zero.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.List;

public class LinkageBindBean implements Serializable {

    /**
     * 上位设备id
     */
    private int deviceDictFunctionId;
    /**
     * 设备编号id
     */
    private String deviceId;

    /**
     * 联动逻辑值  或  联动逻辑值
     */
    private String instructionJson;

    /**
     * 设备类别
     */
    private String functionType;

    /**
     * 设备类别名称（或联动逻辑）
     */
    private String datatypeName;

    /**
     * （数值类别id,即上传参数）
     */
    private String datatypeValue;

    /**
     * 是否是联动的下位设备 1：下位设备   0：上位设备
     */
    private int isLower;

    /**
     * 下位设备
     */
    private List<LinkageBindBean> lowerDevices;

    public int getDeviceDictFunctionId() {
        return deviceDictFunctionId;
    }

    public void setDeviceDictFunctionId(int deviceDictFunctionId) {
        this.deviceDictFunctionId = deviceDictFunctionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstructionJson() {
        return instructionJson;
    }

    public void setInstructionJson(String instructionJson) {
        this.instructionJson = instructionJson;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getDatatypeName() {
        return datatypeName;
    }

    public void setDatatypeName(String datatypeName) {
        this.datatypeName = datatypeName;
    }

    public String getDatatypeValue() {
        return datatypeValue;
    }

    public void setDatatypeValue(String datatypeValue) {
        this.datatypeValue = datatypeValue;
    }

    public int getIsLower() {
        return isLower;
    }

    public void setIsLower(int isLower) {
        this.isLower = isLower;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean's children. It is null
     * until setLowerDevices is called.
     */
    public List<LinkageBindBean> getLowerDevices() {
        return lowerDevices;
    }

    public void setLowerDevices(List<LinkageBindBean> lowerDevices) {
        this.lowerDevices = lowerDevices;
    }
}
