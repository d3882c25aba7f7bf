/*
 * Request envelope made of client identity fields, a project and method name, and a data part
 * naming the alarm to look up. Public fields and the no-arg constructor let Gson fill or read it,
 * and the full constructor sets all six fields at once.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMAlarmGetAlarmFaceRecognitionInfo (Gson JSON).
 */
public class BRMAlarmGetAlarmFaceRecognitionInfoParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public BRMAlarmGetAlarmFaceRecognitionInfoParam() {
	}

	public BRMAlarmGetAlarmFaceRecognitionInfoParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Payload holding the optional text and the alarm id.
	 */
	public static class DataBean {
		public String optional;
		public String alarmId;

		public DataBean() {
		}

		public DataBean(String optional, String alarmId) {
			this.optional = optional;
			this.alarmId = alarmId;
		}
	}
}
