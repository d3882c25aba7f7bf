/*
 * Picks a signal-strength icon from a numeric string, with one scale for gas and smoke devices and
 * another for electrical-fire devices. Both start from icon_xinhao_5 and keep it for an empty
 * string, a non-integer, or a level no branch matches.
 */
package com.taldedor.nofire.helper;

import android.text.TextUtils;

import com.taldedor.nofire.R;

/**
 * 获取信号图片资源帮助类
 */
public class SignalHelper {
    /**
     * 根据信号强度获取信号图片，用于可燃气体监测，烟感
     */
    public static int getImgBySignal(String signal) {
        if (TextUtils.isEmpty(signal)) {
            return R.drawable.icon_xinhao_5;
        }
        int icon = R.drawable.icon_xinhao_5;
        try {
            // Levels go in steps of six: 0 gives icon_xinhao1, 1–5 icon_xinhao2, 6–11
            // icon_xinhao_2, 12–17 icon_xinhao_3, 18–23 icon_xinhao_4, and 24 or more keeps
            // icon_xinhao_5; a negative level such as -3 is below 6 and gets icon_xinhao2.
            int level = Integer.parseInt(signal);
            if (level == 0) {
                icon =  R.drawable.icon_xinhao1;
            } else if (level < 6) {
                icon =  R.drawable.icon_xinhao2;
            } else if (level < 12) {
                icon =  R.drawable.icon_xinhao_2;
            } else if (level < 18) {
                icon =  R.drawable.icon_xinhao_3;
            } else if (level < 24) {
                icon =  R.drawable.icon_xinhao_4;
            }
        } catch (Exception e) {
        }
        return icon;
    }

    /**
     * 根据信号强度获取信号图片，用于电气火灾
     * @param signal
     * @return
     */
    public static int getDQImgBySignal(String signal) {
        if (TextUtils.isEmpty(signal)) {
            return R.drawable.icon_xinhao_5;
        }
        int icon = R.drawable.icon_xinhao_5;
        try {
            // Only the exact levels 0 to 4 pick their own icon; any other number, such as 5 or -1,
            // keeps icon_xinhao_5.
            int level = Integer.parseInt(signal);
            if (level == 0) {
                icon =  R.drawable.icon_xinhao1;
            } else if (level == 1) {
                icon =  R.drawable.icon_xinhao2;
            } else if (level == 2) {
                icon =  R.drawable.icon_xinhao_2;
            } else if (level == 3) {
                icon =  R.drawable.icon_xinhao_3;
            } else if (level == 4) {
                icon =  R.drawable.icon_xinhao_4;
            }
        } catch (Exception e) {
        }
        return icon;
    }
}
