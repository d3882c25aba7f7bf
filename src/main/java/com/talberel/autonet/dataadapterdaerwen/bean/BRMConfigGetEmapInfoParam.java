/*
 * Request envelope with client identity, project, method and a data part that carries only the
 * optional text. Gson reads the public fields, and the full constructor sets all six at once.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMConfigGetEmapInfo (Gson JSON).
 */
public class BRMConfigGetEmapInfoParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public BRMConfigGetEmapInfoParam() {
	}

	public BRMConfigGetEmapInfoParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Payload with just the optional field.
	 */
	public static class DataBean {
		public String optional;

		public DataBean() {
		}

		public DataBean(String optional) {
			this.optional = optional;
		}
	}
}
