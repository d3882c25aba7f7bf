/*
 * Holds power statistics. The monthly and total figures are doubles, but the daily figures are
 * kept as one comma-separated string that getDailyPowerDoubles turns into an array when asked.
 */
package com.android.business.entity;

import android.text.TextUtils;

public class PowerStatisticsInfo extends DataInfo {

    private String dailyPower;
    private double monthPower;
    private double totalPower;

    public String getDailyPower() {
        return dailyPower;
    }

    public void setDailyPower(String dailyPower) {
        this.dailyPower = dailyPower;
    }

    public double getMonthPower() {
        return monthPower;
    }

    public void setMonthPower(double monthPower) {
        this.monthPower = monthPower;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    /**
     * Each item is parsed as a float and then widened, so "1.5,2" gives {1.5, 2.0}. Null or empty
     * text gives null, a non-numeric item throws NumberFormatException, and split drops trailing
     * empty items.
     */
    public double[] getDailyPowerDoubles() {
        if (TextUtils.isEmpty(dailyPower)) {
            return null;
        }
        String[] items = dailyPower.split(",");
        double[] datas = new double[items.length];
        for (int i = 0; i < datas.length; i++) {
            datas[i] = Float.parseFloat(items[i]);
        }
        return datas;
    }
}
