package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call DMSPtzOperateDirect (Gson JSON).
 */
public class DMSPtzOperateDirectParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public DMSPtzOperateDirectParam() {
	}

	public DMSPtzOperateDirectParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
		public String speed;
		public String direction;
		public String type;
		public String type5;
		public String arg6;
		public String arg7;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String speed, String direction, String type, String type5, String arg6, String arg7) {
			this.optional = optional;
			this.channelId = channelId;
			this.speed = speed;
			this.direction = direction;
			this.type = type;
			this.type5 = type5;
			this.arg6 = arg6;
			this.arg7 = arg7;
		}
	}
}
