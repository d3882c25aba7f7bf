/*
 * Pairs a display name with an int alarm type id. The id is 0 until it is set and has no getter.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class AlarmTypeInfo {
	private String alarmName;
	private int alarmTypeId;

	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public void setAlarmTypeId(int alarmTypeId) {
		this.alarmTypeId = alarmTypeId;
	}

	public String getAlarmName() {
		return alarmName;
	}
}
