/*
 * Visitor configuration: switches for automatic visit, automatic leave, periodic clearing and
 * default rights, some with a mode or time, plus the acs and vto channel id lists and the entrance
 * device code list. The switches are strings, not booleans, so their accepted values come from
 * whatever fills this object. A plain holder with no logic.
 */
package com.android.business.entity;

import java.util.List;

/**
 * Does not extend DataInfo, unlike VisitorRightInfo, though both carry the same three lists.
 */
public class VisitorConfigInfo {
    private String enableAutoVisit;//启用自动到访
    private String autoVisitMode;//自动到访模式
    private String enableAutoLeave;//启用自动离开
    private String autoLeaveMode;//自动离开模式
    private String enableRegularClear;//启用定期清理
    /**
     * Free text; no time format is enforced here.
     */
    private String regularClearTime;//定期清理时间
    private String enableDefaultRight;//启用默认权限

    /**
     * Lists are null until set. The setters keep the caller's list object itself, so later changes
     * to that list show through the getter, and the reverse.
     */
    private List<String> acsChannelIds;//门禁设备通道：acsChannelId
    private List<String> vtoChannelIds;//门口机通道：vtoChannelId
    private List<String> entranceDeviceCodes;//门外机设备：entranceDeviceCode

    /**
     * Getters and setters pass values through unchanged and supply no defaults.
     */
    public String getEnableAutoVisit() {
        return enableAutoVisit;
    }

    public void setEnableAutoVisit(String enableAutoVisit) {
        this.enableAutoVisit = enableAutoVisit;
    }

    public String getAutoVisitMode() {
        return autoVisitMode;
    }

    public void setAutoVisitMode(String autoVisitMode) {
        this.autoVisitMode = autoVisitMode;
    }

    public String getEnableAutoLeave() {
        return enableAutoLeave;
    }

    public void setEnableAutoLeave(String enableAutoLeave) {
        this.enableAutoLeave = enableAutoLeave;
    }

    public String getAutoLeaveMode() {
        return autoLeaveMode;
    }

    public void setAutoLeaveMode(String autoLeaveMode) {
        this.autoLeaveMode = autoLeaveMode;
    }

    public String getEnableRegularClear() {
        return enableRegularClear;
    }

    public void setEnableRegularClear(String enableRegularClear) {
        this.enableRegularClear = enableRegularClear;
    }

    public String getRegularClearTime() {
        return regularClearTime;
    }

    public void setRegularClearTime(String regularClearTime) {
        this.regularClearTime = regularClearTime;
    }

    public String getEnableDefaultRight() {
        return enableDefaultRight;
    }

    public void setEnableDefaultRight(String enableDefaultRight) {
        this.enableDefaultRight = enableDefaultRight;
    }

    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    /**
     * Same reference rule as the fields: no copy is made.
     */
    public void setAcsChannelIds(List<String> acsChannelIds) {
        this.acsChannelIds = acsChannelIds;
    }

    public List<String> getVtoChannelIds() {
        return vtoChannelIds;
    }

    public void setVtoChannelIds(List<String> vtoChannelIds) {
        this.vtoChannelIds = vtoChannelIds;
    }

    public List<String> getEntranceDeviceCodes() {
        return entranceDeviceCodes;
    }

    public void setEntranceDeviceCodes(List<String> entranceDeviceCodes) {
        this.entranceDeviceCodes = entranceDeviceCodes;
    }
}
