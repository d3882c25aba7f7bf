/*
 * Models a device as its code, then units, then channels; to reach every channel, a caller walks
 * the units and then each unit's channels.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 大华设备详情: 单元和通道
 */
public class DahuaDetailBean {
    private String deviceCode;
    private List<Unit> units;

    public String getDeviceCode() {
        return deviceCode;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public static class Unit {
        private List<Channel> channels;

        public List<Channel> getChannels() {
            return channels;
        }
    }

    /**
     * A channel is identified by channelCode, with channelName for display.
     */
    public static class Channel {
        private String channelCode;
        private String channelName;

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
