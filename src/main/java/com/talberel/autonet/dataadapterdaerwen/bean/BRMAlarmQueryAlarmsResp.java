/*
 * Response envelope: a code and a list of alarm records. Each record holds its ids, device and
 * channel names, grade, status, handling details and picture, all as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMAlarmQueryAlarms (Gson JSON).
 */
public class BRMAlarmQueryAlarmsResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		/**
		 * Null when the reply has no alarms array, so check it before iterating.
		 */
		public List<AlarmsBean> alarms;

		public static class AlarmsBean {
			public String alarmCode;
			public String alarmDate;
			public String alarmGrade;
			public String alarmId;
			public String alarmStatus;
			public String alarmType;
			public String channelId;
			public String channelName;
			public String deviceCode;
			public String deviceName;
			public String handleDate;
			public String handleMessage;
			public String handleStatus;
			public String handleUser;
			public String mailReceivers;
			public String picture;
			public String pictureSize;
		}
	}
}
