/*
 * Request envelope: client identity, project and method, plus a data part with a channel, a
 * direction and command, X and Y steps, an extend value and a magicId.
 */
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

	/**
	 * Payload in which every value, steps included, is text. The constructor takes them in field
	 * order, so direct and command come between stepX and stepY.
	 */
	public static class DataBean {
		public String optional;
		public String channelId;
		public String stepX;
		public String direct;
		public String command;
		public String stepY;
		public String extend;
		public String magicId;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String stepX, String direct, String command, String stepY, String extend, String magicId) {
			this.optional = optional;
			this.channelId = channelId;
			this.stepX = stepX;
			this.direct = direct;
			this.command = command;
			this.stepY = stepY;
			this.extend = extend;
			this.magicId = magicId;
		}
	}
}
