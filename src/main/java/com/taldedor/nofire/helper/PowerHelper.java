/*
 * Maps a battery percentage to one of six icons: below 10 gets icon 01, then one step per 20
 * points (10–29, 30–49, 50–69, 70–89), and 90 or more gets icon 06; negatives land on the lowest
 * and values over 100 on the highest.
 */
package com.taldedor.nofire.helper;

import com.taldedor.nofire.R;

/**
 * 获取电量对应的图片资源帮助类
 */
public class PowerHelper {
    /**
     * 根据电量获取电量图片
     * @param power 电量
     */
    public static int getImgByPower(int power) {
        if (power < 10) {
            return  R.drawable.icon_dianliang_01;
        } else if (power < 30) {
            return R.drawable.icon_dianliang_02;
        } else if (power < 50) {
            return R.drawable.icon_dianliang_03;
        } else if (power < 70) {
            return R.drawable.icon_dianliang_04;
        } else if (power < 90) {
            return R.drawable.icon_dianliang_05;
        } else {
            return R.drawable.icon_dianliang_06;
        }
    }
}
