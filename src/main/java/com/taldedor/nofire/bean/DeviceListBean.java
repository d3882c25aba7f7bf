/*
 * One bound device. Public string fields hold its identity, battery, signal, state, position and
 * expiry, while linkList and extensionparam carry optional extra data. It implements Serializable,
 * so it can be placed whole in an Intent or Bundle.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已绑定设备(AddressBean.listmodel 的元素); 电量、信号为数字字符串
 */
public class DeviceListBean implements Serializable {
    public String type;
    public String device_id;
    public String device_sn;
    public String device_icon;
    public String battery_Acqupower;
    public String battery_Compower;
    public String signal;
    public String name;
    public String state;
    public String position;
    public String expiry_date;
    public String lockerID;
    /**
     * 联动功能, 设备联动页按需填入; 默认空列表
     */
    private List<LinkageFunctionBean> linkList = new ArrayList<>();
    /**
     * 扩展参数: 湿度, 温度, 开合状态, 总功率
     */
    private Map<String, String> extensionparam;

    public String getDevice_id() {
        return device_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Exposes device_icon under a shorter name.
     */
    public String getIcon() {
        return device_icon;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getLockerID() {
        return lockerID;
    }

    /**
     * Non-null unless setLinkList is passed null, since the field starts as an empty list.
     */
    public List<LinkageFunctionBean> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<LinkageFunctionBean> linkList) {
        this.linkList = linkList;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    /**
     * Nothing here initialises this map, so it may be null.
     */
    public Map<String, String> getExtensionparam() {
        return extensionparam;
    }
}
