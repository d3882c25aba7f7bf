/*
 * Holds one door alarm: text fields for codes, names, handler and picture, long alarm and handle
 * dates, and int grade, status and type. Only alarmCode, handleMessage and handleStatus have
 * getters; everything else is write-only here.
 */
package com.android.business.entity;

/**
 * An access-control alarm of the platform with its handling state.
 */
public class DoorQueryAlarmInfo {
	/**
	 * handleStatus is null until setHandleStatus is called, so a switch on getHandleStatus()
	 * throws NullPointerException before then.
	 */
	public enum HandleStatus {Handling, Handled, Misinformation, Ignore, UnHandled}

	/**
	 * pictureSize is text, not a number, and mailReceivers is one String with no parsing here.
	 */
	private String alarmCode, alarmId, channelId, channelName, deviceCode, deviceName, handleMessage, handleUser,
			mailReceivers, picture, pictureSize;
	/**
	 * Both dates are raw longs with no fixed unit here, and they stay 0 until set.
	 */
	private long alarmDate, handleDate;
	/**
	 * alarmStatus (an int) and handleStatus (the enum) are separate fields; setting one never
	 * updates the other.
	 */
	private int alarmGrade, alarmStatus, alarmType;
	private HandleStatus handleStatus;

	public String getAlarmCode() {
		return alarmCode;
	}

	public String getHandleMessage() {
		return handleMessage;
	}

	public HandleStatus getHandleStatus() {
		return handleStatus;
	}

	public void setAlarmCode(String alarmCode) {
		this.alarmCode = alarmCode;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setHandleMessage(String handleMessage) {
		this.handleMessage = handleMessage;
	}

	public void setHandleUser(String handleUser) {
		this.handleUser = handleUser;
	}

	public void setMailReceivers(String mailReceivers) {
		this.mailReceivers = mailReceivers;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPictureSize(String pictureSize) {
		this.pictureSize = pictureSize;
	}

	public void setAlarmDate(long alarmDate) {
		this.alarmDate = alarmDate;
	}

	public void setHandleDate(long handleDate) {
		this.handleDate = handleDate;
	}

	public void setAlarmGrade(int alarmGrade) {
		this.alarmGrade = alarmGrade;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public void setHandleStatus(HandleStatus handleStatus) {
		this.handleStatus = handleStatus;
	}
}
