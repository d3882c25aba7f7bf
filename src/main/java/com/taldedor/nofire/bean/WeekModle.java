/*
 * One selectable weekday in a repeat picker. The name is for display and valueInt is its numeric
 * code, both fixed at construction.
 */
package com.taldedor.nofire.bean;

/**
 * 描述：重复设置中的一天（周日..周六）
 */
public class WeekModle {

    private String name;
    private int valueInt;
    /**
     * The only mutable field, toggled in place as the user checks or unchecks the day.
     */
    private boolean select;

    public WeekModle(String name, int valueInt, boolean select) {
        this.name = name;
        this.valueInt = valueInt;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
