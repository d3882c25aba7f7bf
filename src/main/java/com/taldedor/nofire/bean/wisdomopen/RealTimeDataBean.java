/*
 * One live line reading: an id, a label, a value and its unit, all settable. num is a string, so
 * the digits stay exactly as received; parse it before arithmetic.
 */
package com.taldedor.nofire.bean.wisdomopen;

/**
 * 描述：智慧空开线路实时读数（名称、数值、单位）
 */
public class RealTimeDataBean {

    private int id;
    private String name;
    /**
     * May carry a non-numeric value, so guard the parse.
     */
    private String num;
    private String unit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
