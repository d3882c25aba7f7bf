/*
 * Table of known device types. Each constant ties a four-character type code to a display name and
 * a gray icon resource. Some codes share a name and icon: "0202" and "0205" are both gas alarms,
 * and "0503" and "0504" are both cameras.
 */
package com.taldedor.nofire.constants;

import com.taldedor.nofire.R;

/**
 * 设备类型: 类型编号和灰色图标
 */
public enum DeviceEnum {
    SMOKE_DEVICE("0201", "烟感报警器", R.drawable.ic_yangan_gray),
    GAS_DEVICE("0202", "燃气报警器", R.drawable.ic_ranqi_gray),
    GAS_DEVICE_NB("0205", "燃气报警器", R.drawable.ic_ranqi_gray),
    ELECTRICAL_DEVICE("0303", "电气火灾监测", R.drawable.ic_dianqi_gray),
    OPEN_DEVICE("0307", "智慧空开", R.drawable.ic_kongkai_gray),
    VIDEO_DEVICE("0503", "摄像头", R.drawable.ic_shexiangtou_gray),
    DAHUA_VIDEO_DEVICE("0504", "摄像头", R.drawable.ic_shexiangtou_gray),
    LOCK_DEVICE("0A01", "智能门锁", R.drawable.ic_mensuo_gray),
    WENSHIDU_DEVICE("0A02", "温湿度传感器", R.drawable.ic_wenshidu_gray),
    MENCI_DEVICE("0A03", "门磁", R.drawable.ic_menci_gray);

    private final String typeId;
    private final String typeName;
    private final int drawableGray;

    DeviceEnum(String typeId, String typeName, int drawableGray) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.drawableGray = drawableGray;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDrawableGray() {
        return drawableGray;
    }

    public static boolean isElectricalDevice(String typeId) {
        // equals is called on the constant's code, so a null typeId returns false instead of
        // throwing.
        return ELECTRICAL_DEVICE.typeId.equals(typeId);
    }

    /**
     * Matches "0202" only. For "0205" (GAS_DEVICE_NB) it returns false, so a caller wanting both
     * gas types must check that code too.
     */
    public static boolean isGasDevice(String typeId) {
        return GAS_DEVICE.typeId.equals(typeId);
    }
}
