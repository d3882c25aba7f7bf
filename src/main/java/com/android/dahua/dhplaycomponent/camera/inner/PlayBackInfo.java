/*
 * Settings for playing back recordings: whether to play by time, a back flag, a time range, a list
 * of DPSRecordFile entries and a needed begin time. Setters store their values unchecked. The list
 * is stored by reference, so the caller and this object share it, and getRecordFileList() returns
 * null until it is set.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.util.List;

public class PlayBackInfo {

	private boolean isPlayBackByTime;

	private boolean isBack;

	private int beginTime;

	private int endTime;

	private List<DPSRecordFile> recordFileList;

	/**
	 * needBeginTime is kept apart from beginTime, and nothing here relates the two values.
	 */
	private int needBeginTime;

	public void setNeedBeginTime(int needBeginTime)
	{
		this.needBeginTime = needBeginTime;
	}
	public int getNeedBeginTime()
	{
		return this.needBeginTime;
	}

	/**
	 * The setter is named setPlayBackByTime, but the back flag's setter is named setIsBack.
	 */
	public void setPlayBackByTime(boolean isPlayBackByTime)
	{
		this.isPlayBackByTime = isPlayBackByTime;
	}
	public boolean isPlayBackByTime()
	{
		return this.isPlayBackByTime;
	}

	public void setIsBack(boolean isBack)
	{
		this.isBack = isBack;
	}
	public boolean isBack()
	{
		return this.isBack;
	}

	public void setBeginTime(int beginTime)
	{
		this.beginTime = beginTime;
	}
	public int getBeginTime()
	{
		return this.beginTime;
	}

	public void setEndTime(int endTime)
	{
		this.endTime = endTime;
	}
	public int getEndTime()
	{
		return this.endTime;
	}

	public void setRecordFileList(List<DPSRecordFile> recordFileList)
	{
		this.recordFileList = recordFileList;
	}
	public List<DPSRecordFile> getRecordFileList()
	{
		return this.recordFileList;
	}
}
