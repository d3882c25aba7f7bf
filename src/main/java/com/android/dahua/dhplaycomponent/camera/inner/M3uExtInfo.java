/*
 * Extra data for M3U playback: device serial and channel, recording id and type, region and
 * recording path. All are plain fields with setters and getters, and nothing checks them or links
 * them to each other.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

public class M3uExtInfo 
{	
	//通道参数
	private String deviceSN;

	/**
	 * channelId is an int and stays 0 until set.
	 */
	private int channelId;
	
	//录像ID
	private String recordId;
	
	//录像type
	private String recordType;
	
	private String region;
	
	/**
	 * recordPath is stored as given; nothing here checks its format.
	 */
	private String recordPath;
	
	
	public void setDeviceSN(String deviceSN)
	{
		this.deviceSN = deviceSN;
	}
	public String getDeviceSN()
	{
		return this.deviceSN;
	}
	
	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}
	public int getChannelId()
	{
		return this.channelId;
	}
	
	public void setRecordId(String recordId)
	{
		this.recordId = recordId;
	}
	public String getRecordId()
	{
		return this.recordId;
	}
	
	public void setRecordType(String recordType)
	{
		this.recordType = recordType;
	}
	public String getRecordType()
	{
		return this.recordType;
	}
	
	public void setRegion(String region)
	{
		this.region = region;
	}
	public String getRegion()
	{
		return this.region;
	}
	
	public void setRecordPath(String recordPath)
	{
		this.recordPath = recordPath;
	}
	public String getRecordPath()
	{
		return this.recordPath;
	}
}
