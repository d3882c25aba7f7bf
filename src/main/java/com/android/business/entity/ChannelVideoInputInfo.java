/*
 * Same shape as ChannelCameraInputInfo: a write-only ChannelInfo.CameraType field.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class ChannelVideoInputInfo {
	private ChannelInfo.CameraType cameraType;

	public void setCameraType(ChannelInfo.CameraType cameraType) {
		this.cameraType = cameraType;
	}
}
