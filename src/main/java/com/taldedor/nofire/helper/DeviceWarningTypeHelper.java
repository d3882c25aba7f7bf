/*
 * Turns a device's warning state code into a hint text and a text color resource. The
 * electrical-fire state table is used when the type id equals ELECTRICAL_DEVICE's id, and the
 * gas-and-smoke table for any other type id. Both methods share one shape: guard against empty
 * input, start from a default, then scan the chosen enum for a matching state.
 */
package com.taldedor.nofire.helper;

import android.text.TextUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.ElectricalDeviceEnum;
import com.taldedor.nofire.constants.GasAndSmokeDeviceEunm;

/**
 * 获取预警类型帮助类
 */
public class DeviceWarningTypeHelper {
    /**
     * Returns "" for empty input or a state no constant has; the loop does not stop at a match, so
     * if two constants shared a state the later one would win.
     */
    public static String getHintStrByWaringType(String state, String deviceTypeId) {
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(deviceTypeId)) {
            return "";
        }
        String hintStr = "";
        //先判断
        if (DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(deviceTypeId)) {
            //电气火灾设备
            for (ElectricalDeviceEnum temp : ElectricalDeviceEnum.values()) {
                if (temp.getState().equals(state)) {
                    hintStr = temp.getStateName();
                }
            }
        } else {
            for (GasAndSmokeDeviceEunm temp : GasAndSmokeDeviceEunm.values()) {
                if (temp.getState().equals(state)) {
                    hintStr = temp.getStateName();
                }
            }
        }
        return hintStr;
    }

    /**
     * R.color.red is the result both for empty input and for a state that matches nothing.
     */
    public static int getTextColorByWaringType(String state,String deviceTypeId) {
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(deviceTypeId)) {
            return R.color.red;
        }
        int color = R.color.red;
        //先判断
        if (DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(deviceTypeId)) {
            //电气火灾设备
            for (ElectricalDeviceEnum temp : ElectricalDeviceEnum.values()) {
                if (temp.getState().equals(state)) {
                    color = temp.getWarnColor();
                }
            }
        } else {
            for (GasAndSmokeDeviceEunm temp : GasAndSmokeDeviceEunm.values()) {
                if (temp.getState().equals(state)) {
                    color = temp.getWarnColor();
                }
            }
        }
        return color;
    }
}
