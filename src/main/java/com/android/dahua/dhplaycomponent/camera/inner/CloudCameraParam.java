/*
 * Mutable settings for cloud playback from an M3U playlist: the playlist URL, a request id, a
 * slice prefix, a start time, a timeout, a protocol type and a speed. Each setter stores its
 * argument unchecked, and until they are set the ints are 0 and the strings null.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

public class CloudCameraParam {
	
	private String m3uUrl;


	private String requestId;

	private String slicePrefix;
	
	/**
	 * startTime, timeout and speed are plain ints with no unit or range enforced here, so the
	 * caller decides their scale.
	 */
	private int startTime;
	
	private int timeout;
	
	private int iProtoType;
	
	private int speed;
	
	
	public void setM3uUrl(String m3uUrl)
	{
		this.m3uUrl = m3uUrl;
	}
	public String getM3uUrl()
	{
		return this.m3uUrl;
	}
	
	public void setSlicePrefix(String slicePrefix)
	{
		this.slicePrefix = slicePrefix;
	}
	public String getSlicePrefix()
	{
		return this.slicePrefix;
	}
	
	public void setStartTime(int startTime)
	{
		this.startTime = startTime;
	}
	public int getStartTime()
	{
		return this.startTime;
	}
	
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}
	public int getTimeout()
	{
		return this.timeout;
	}
	
	/**
	 * The accessor names keep the field's leading i, giving setIProtoType and getIProtoType.
	 */
	public void setIProtoType(int iProtoType)
	{
		this.iProtoType = iProtoType;
	}
	public int getIProtoType()
	{
		return this.iProtoType;
	}
	
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
	public int getSpeed()
	{
		return this.speed;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
