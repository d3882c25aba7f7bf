/*
 * Holds a device's code and its units, each unit a list of channels with a code and a name.
 * getFirstChannelCode reads units[0].channels[0] and gives null, not an exception, when either
 * list is missing or empty.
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

    /**
     * The first channel of the first unit, or null when the device has no unit or channel.
     */
    public String getFirstChannelCode() {
        // The || checks run left to right and stop at the first true one, so get(0) is reached
        // only on a non-null, non-empty list; units = [a unit with channels = []] returns null.
        if (units == null || units.isEmpty() || units.get(0).getChannels() == null || units.get(0).getChannels().isEmpty()) {
            return null;
        }
        return units.get(0).getChannels().get(0).getChannelCode();
    }

    public static class Unit {
        private List<Channel> channels;

        public List<Channel> getChannels() {
            return channels;
        }
    }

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
