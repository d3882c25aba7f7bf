/*
 * Formats chart axis values as whole numbers with thousands grouping and a trailing percent sign,
 * so 12345.6f is shown as "12,346%".
 */
package com.taldedor.nofire.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 坐标轴数值后加百分号
 */
public class PercentFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + "%";
    }
}
