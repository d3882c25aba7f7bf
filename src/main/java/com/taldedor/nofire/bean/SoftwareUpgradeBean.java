/*
 * Latest package info: display version, integer build code, change log and download address, all
 * read-only. The code reads as 0 when absent.
 */
package com.taldedor.nofire.bean;

/**
 * 最新安装包信息
 */
public class SoftwareUpgradeBean {
    private String version;
    private int code;
    private String upgradeLog;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getCode() {
        return code;
    }

    public String getUpgradeLog() {
        return upgradeLog;
    }

    public String getUrl() {
        return url;
    }
}
