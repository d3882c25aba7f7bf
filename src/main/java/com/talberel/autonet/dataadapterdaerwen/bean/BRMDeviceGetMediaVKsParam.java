/*
 * Request envelope: client identity, project and method, plus a data part with a device code and a
 * begin and end time for listing that device's keys.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMDeviceGetMediaVKs (Gson JSON).
 */
public class BRMDeviceGetMediaVKsParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public BRMDeviceGetMediaVKsParam() {
	}

	public BRMDeviceGetMediaVKsParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Payload. beginTime and endTime are plain text, so their format is whatever the caller
	 * writes; nothing here checks it.
	 */
	public static class DataBean {
		public String optional;
		public String deviceCode;
		public String beginTime;
		public String endTime;

		public DataBean() {
		}

		public DataBean(String optional, String deviceCode, String beginTime, String endTime) {
			this.optional = optional;
			this.deviceCode = deviceCode;
			this.beginTime = beginTime;
			this.endTime = endTime;
		}
	}
}
