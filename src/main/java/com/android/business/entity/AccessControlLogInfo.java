/*
 * Holds one access-control log record as plain strings. It records who (personId and names), where
 * (channel, device, building, unit, room, stage), what (alarm code, event and subevent type,
 * in/out) and when. Values are stored exactly as given, with no parsing or validation, and unset
 * fields stay null. Only personId, channelName and subeventType can be read back; every other
 * field is write-only here.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class AccessControlLogInfo {
	private String alarmCode;
	private String buildingId;
	private String carNum;
	private String channelId;
	private String channelName;
	private String deviceName;
	private String eventType;
	private String firstName;
	/**
	 * inOut is free text; no fixed set of values is enforced.
	 */
	private String inOut;
	private String lastName;
	private String personId;
	private String roomId;
	private String stageId;
	private String subeventType;
	/**
	 * time is kept as text, so sorting records by it compares strings, not instants.
	 */
	private String time;
	private String unitId;

	public void setAlarmCode(String alarmCode) {
		this.alarmCode = alarmCode;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setInOut(String inOut) {
		this.inOut = inOut;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setStageId(String stageId) {
		this.stageId = stageId;
	}

	public void setSubeventType(String subeventType) {
		this.subeventType = subeventType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getPersonId() {
		return personId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getSubeventType() {
		return subeventType;
	}
}
