/*
 * Carries the same three string lists found in VisitorConfigInfo, the acs and vto channel ids and
 * the entrance device codes, on top of DataInfo.
 */
package com.android.business.entity;

import java.util.List;

public class VisitorRightInfo extends DataInfo {

    private List<String> acsChannelIds;
    private List<String> vtoChannelIds;
    private List<String> entranceDeviceCodes;

    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    /**
     * Setters keep the given list object without copying, and all three fields start null.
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
