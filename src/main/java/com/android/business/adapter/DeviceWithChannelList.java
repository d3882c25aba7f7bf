/*
 * Wraps a single list of device-and-channel pairings. The setter stores the caller's list
 * reference as given, and the getter returns that same reference, or null until it is set.
 */
package com.android.business.adapter;

import java.util.List;

/**
 * Holder of the video platform SDK.
 */
public class DeviceWithChannelList {
	private List<DeviceWithChannelListBean> devWithChannelList;

	public void setDevWithChannelList(List<DeviceWithChannelListBean> devWithChannelList) {
		this.devWithChannelList = devWithChannelList;
	}

	public List<DeviceWithChannelListBean> getDevWithChannelList() {
		return devWithChannelList;
	}
}
