/*
 * One function a device offers for linkage. It is Serializable, so it can be put into an Intent or
 * Bundle.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

/**
 * 描述：设备可联动的功能（按设备类型），select 为本地选中状态
 */
public class LinkageFunctionBean implements Serializable {

    private int id;
    private String functionType;
    private String instructionTemplate;
    /**
     * Not transient, so the checked state is kept when the object is serialized and copied.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getInstructionTemplate() {
        return instructionTemplate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
