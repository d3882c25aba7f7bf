/*
 * Pairs one DeviceInfo with its list of ChannelInfo entries; DeviceWithChannelList holds a list of
 * these pairs. Both fields start null. The setters keep the caller's references, so later changes
 * to the passed list show through getChannelList.
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.List;

/**
 * Holder of the video platform SDK.
 */
public class DeviceWithChannelListBean {
	private List<ChannelInfo> channelList;
	private DeviceInfo deviceInfo;

	public void setChannelList(List<ChannelInfo> channelList) {
		this.channelList = channelList;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public List<ChannelInfo> getChannelList() {
		return channelList;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
}
