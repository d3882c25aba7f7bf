/*
 * Extra options for an HTTP stream: device serial, channel, stream type, two flags, a time range,
 * a file id, a subtype, a device type and a talk type. Every member is a plain field with a getter
 * and a setter and no checks. Until set, the booleans are false, the ints 0 and the strings null.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

public class HttpExtInfo {

	private String deviceSN;

	private int channelId;

	private int streamType;

	private boolean isUseRep;

    private boolean isForceMts;

	/**
	 * beginTime and endTime are ints, and there is no check that the range is ordered.
	 */
	private int beginTime;

	private int endTime;

    private String fileId;

	private int subtype;

    private String deviceType;

    private String talkType;

	public String getDeviceSN() {
		return deviceSN;
	}
	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public int getStreamType() {
		return streamType;
	}
	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}
	public boolean isUseRep() {
		return isUseRep;
	}
	public void setUseRep(boolean useRep) {
		isUseRep = useRep;
	}
	/**
	 * This getter is named isIsForceMts and its setter setIsForceMts, while the other flag uses
	 * isUseRep and setUseRep; callers must use these exact names.
	 */
	public boolean isIsForceMts() {
		return isForceMts;
	}
	public void setIsForceMts(boolean isForceMts) {
		this.isForceMts = isForceMts;
	}
	public int getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	public int getEndTime() {
		return endTime;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

	public int getSubtype() {
		return subtype;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTalkType() {
        return talkType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }
}
