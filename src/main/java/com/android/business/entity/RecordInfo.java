/*
 * A plain mutable bean over DataInfo. It holds a start and end time, file fields (name, disk id,
 * ssId, handle, length), the camera id, and three enums for resource, event type and stream. Every
 * field has a getter and a setter that store values unchanged. Enums stay null and numbers stay 0
 * until set.
 */
package com.android.business.entity;

/**
 * One recording of a channel: start and end in seconds, where it is stored and how it was made.
 */
public class RecordInfo extends DataInfo {
	/**
	 * All sits among the specific event types, so a record can carry All as its own event type;
	 * nothing here prevents it.
	 */
	public enum RecordEventType {All, Manual, Alarm, Motion_Detect, Normal, Video_Lost, Video_Shelter, Timer, All_Day, File_Transform}

	/**
	 * RecordResource and StreamType also mix a catch-all value (All, All_Type) with the specific
	 * ones.
	 */
	public enum RecordResource {All, Device, Platform}

	public enum StreamType {All_Type, Main_Type, Assist_Type}

	/**
	 * startTime and endTime are independent longs, and nothing checks their order. For example,
	 * start 1000 and end 1600 give a duration of 600 in whatever unit the caller used, but
	 * reversed values give a negative duration.
	 */
	private long startTime;
	private long endTime;
	private String fileName;
	private String diskId;
	private int ssId;
	/**
	 * fileHandle and fileLength are longs, so lengths beyond the int range fit.
	 */
	private long fileHandle;
	private long fileLength;
	private String cameraId;
	private RecordResource recordResource;
	private RecordEventType eventType;
	private StreamType streamType;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDiskId() {
		return diskId;
	}

	public void setDiskId(String diskId) {
		this.diskId = diskId;
	}

	public int getSsId() {
		return ssId;
	}

	public void setSsId(int ssId) {
		this.ssId = ssId;
	}

	public long getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(long fileHandle) {
		this.fileHandle = fileHandle;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getCameraId() {
		return cameraId;
	}

	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}

	public RecordResource getRecordResource() {
		return recordResource;
	}

	public void setRecordResource(RecordResource recordResource) {
		this.recordResource = recordResource;
	}

	public RecordEventType getEventType() {
		return eventType;
	}

	public void setEventType(RecordEventType eventType) {
		this.eventType = eventType;
	}

	public StreamType getStreamType() {
		return streamType;
	}

	public void setStreamType(StreamType streamType) {
		this.streamType = streamType;
	}
}
