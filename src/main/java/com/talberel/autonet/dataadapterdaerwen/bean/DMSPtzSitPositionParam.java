package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call DMSPtzSitPosition (Gson JSON).
 */
public class DMSPtzSitPositionParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public DMSPtzSitPositionParam() {
	}

	public DMSPtzSitPositionParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
		public String arg3;
		public String arg4;
		public String speed;
		public String arg6;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String arg2, String arg3, String arg4, String speed, String arg6) {
			this.optional = optional;
			this.channelId = channelId;
			this.arg2 = arg2;
			this.arg3 = arg3;
			this.arg4 = arg4;
			this.speed = speed;
			this.arg6 = arg6;
		}
	}
}
