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

	public static class DataBean {
		public String optional;
		public String channelId;
		public String arg2;
		public String presetCode;
		public String presetName;
		public String arg5;
		public String arg6;
		public String arg7;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String arg2, String presetCode, String presetName, String arg5, String arg6, String arg7) {
			this.optional = optional;
			this.channelId = channelId;
			this.arg2 = arg2;
			this.presetCode = presetCode;
			this.presetName = presetName;
			this.arg5 = arg5;
			this.arg6 = arg6;
			this.arg7 = arg7;
		}
	}
}
