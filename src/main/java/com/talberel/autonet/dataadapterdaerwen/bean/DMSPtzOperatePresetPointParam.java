/*
 * Request envelope: client identity, project and method, plus a data part with a channel, an
 * operation type, a preset point code and name, a start and end time, and a magicId.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call DMSPtzOperatePresetPoint (Gson JSON).
 */
public class DMSPtzOperatePresetPointParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public DMSPtzOperatePresetPointParam() {
	}

	public DMSPtzOperatePresetPointParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Payload in which all values are text. The eight-argument constructor takes them in field
	 * order, so passing name before code, or end before start, still compiles without error.
	 */
	public static class DataBean {
		public String optional;
		public String channelId;
		public String operateType;
		public String presetPointCode;
		public String presetPointName;
		public String startTime;
		public String endTime;
		public String magicId;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String operateType, String presetPointCode, String presetPointName, String startTime, String endTime, String magicId) {
			this.optional = optional;
			this.channelId = channelId;
			this.operateType = operateType;
			this.presetPointCode = presetPointCode;
			this.presetPointName = presetPointName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.magicId = magicId;
		}
	}
}
