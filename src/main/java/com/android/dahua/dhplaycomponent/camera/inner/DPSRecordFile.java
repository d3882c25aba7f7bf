/*
 * Describes one recording file: its name, ss id, file handle, disk id, record source, begin and
 * end times, and length. The no-argument constructor builds an empty instance, and setters fill it
 * in. PlayBackInfo keeps a list of these for playback.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

public class DPSRecordFile {

	private String fileName;

	private int ssID;

	/**
	 * Like fileLength, this is a long, so values beyond the int range fit.
	 */
	private long fileHandler;

	private String diskID;

	private int recordSource;

	/**
	 * beginTime and endTime are ints, and nothing enforces endTime >= beginTime.
	 */
	private int beginTime;

	private int endTime;

	private long fileLength;

	public DPSRecordFile() {

	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * getSsId, setSsId, getDiskId and setDiskId are capitalised differently from the fields ssID
	 * and diskID.
	 */
	public int getSsId() {
		return ssID;
	}

	public void setSsId(int ssId) {
		this.ssID = ssId;
	}

	public long getFileHandler() {
		return fileHandler;
	}

	public void setFileHandler(long fileHandler) {
		this.fileHandler = fileHandler;
	}

	public String getDiskId() {
		return diskID;
	}

	public void setDiskId(String diskId) {
		this.diskID = diskId;
	}

	public int getRecordSource() {
		return recordSource;
	}

	public void setRecordSource(int recordSource) {
		this.recordSource = recordSource;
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

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}
}
