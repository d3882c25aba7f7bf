/*
 * Id and display name for one installation-location choice.
 */
package com.taldedor.nofire.bean.hose;

/**
 * 软管安装位置（厨房等）
 */
public class HoseLocationBean {
    public String hoseaddressid;
    public String hoseaddressname;
}
