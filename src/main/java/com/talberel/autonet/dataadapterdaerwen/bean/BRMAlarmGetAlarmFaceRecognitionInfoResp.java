/*
 * Response envelope: a code plus the face recognition details of one alarm. Every value arrives as
 * text, including the similarity and the alarm time.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMAlarmGetAlarmFaceRecognitionInfo (Gson JSON).
 */
public class BRMAlarmGetAlarmFaceRecognitionInfoResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String alarmTime;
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
