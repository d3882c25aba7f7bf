/*
 * Status codes for gas and smoke devices, mapped to labels and color resources. Compared with the
 * electrical table it adds "3" for low battery and "7" for removed. Fault, low battery and removal
 * share one color. No lookup method is provided, so callers must handle codes missing from the
 * table.
 */
package com.taldedor.nofire.constants;

import com.taldedor.nofire.R;

/**
 * 燃气、烟感等设备的状态
 */
public enum GasAndSmokeDeviceEunm {
    ZHENGCHANG("0", "正常", R.color.green),
    BAOJING("1", "报警", R.color.red),
    GUZHANG("2", "故障", R.color.color_e88d00),
    DIDIANLIANG("3", "低电量", R.color.color_e88d00),
    CHAICHU("7", "拆除", R.color.color_e88d00),
    LIXIAN("8", "离线", R.color.gray);

    private final String state;
    private final String stateName;
    private final int warnColor;

    GasAndSmokeDeviceEunm(String state, String stateName, int warnColor) {
        this.state = state;
        this.stateName = stateName;
        this.warnColor = warnColor;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getWarnColor() {
        return warnColor;
    }
}
