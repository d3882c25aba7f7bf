/*
 * Request envelope: client identity, project and method, plus a data part with a channel, X, Y and
 * Z positions, a speed and an extend value.
 */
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

	/**
	 * Payload in which the coordinates and speed are text. The constructor takes pointY, pointZ
	 * and then pointX, so a caller that passes X first puts it into pointY.
	 */
	public static class DataBean {
		public String optional;
		public String channelId;
		public String pointY;
		public String pointZ;
		public String pointX;
		public String speed;
		public String extend;

		public DataBean() {
		}

		public DataBean(String optional, String channelId, String pointY, String pointZ, String pointX, String speed, String extend) {
			this.optional = optional;
			this.channelId = channelId;
			this.pointY = pointY;
			this.pointZ = pointZ;
			this.pointX = pointX;
			this.speed = speed;
			this.extend = extend;
		}
	}
}
