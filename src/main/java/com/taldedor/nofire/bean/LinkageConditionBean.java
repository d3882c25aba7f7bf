/*
 * One trigger condition the user can pick for a linkage. Name and value arrive from the data
 * source; select is toggled locally.
 */
package com.taldedor.nofire.bean;

/**
 * 描述：联动触发条件（主设备的数据类别），select 为本地单选状态
 */
public class LinkageConditionBean {

    private String datatypeName;
    private String datatypeValue;
    /**
     * Field-based mappers such as Gson skip transient fields by default, so select always starts
     * false after parsing.
     */
    private transient boolean select;

    public String getDatatypeName() {
        return datatypeName;
    }

    public String getDatatypeValue() {
        return datatypeValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
