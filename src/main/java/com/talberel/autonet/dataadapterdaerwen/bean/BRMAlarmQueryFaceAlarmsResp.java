/*
 * Response envelope for face alarms: a code and a list of alarm records. Each record nests the
 * recognized person's details beside the usual device, channel and handling fields, all as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMAlarmQueryFaceAlarms (Gson JSON).
 */
public class BRMAlarmQueryFaceAlarmsResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		/**
		 * Null when the reply omits the alarms array.
		 */
		public List<AlarmsBean> alarms;

		public static class AlarmsBean {
			public String alarmCode;
			public String alarmDate;
			public String alarmGrade;
			public String alarmStatus;
			public String alarmType;
			public String channelId;
			public String channelName;
			public String deviceCode;
			public String deviceName;
			/**
			 * Nested person match; it stays null for an alarm whose JSON has no faceRecognition
			 * object.
			 */
			public FaceRecognitionBean faceRecognition;
			public String handleDate;
			public String handleMessage;
			public String handleStatus;
			public String handleUser;
			public String picture;

			public static class FaceRecognitionBean {
				public String birthday;
				public String detectionImageUrl;
				public String gender;
				public String name;
				public String nationality;
				public String personId;
				public String personTypeName;
				public String repositoryImageUrl;
				public String repositoryName;
				public String similarity;
			}
		}
	}
}
