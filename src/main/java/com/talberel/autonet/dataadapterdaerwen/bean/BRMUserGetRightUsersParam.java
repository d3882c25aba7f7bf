/*
 * Request envelope: client identity, project and method, plus a data part naming the resource
 * whose permitted users are listed. Gson fills it through the public fields and the no-arg
 * constructor.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMUserGetRightUsers (Gson JSON).
 */
public class BRMUserGetRightUsersParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public BRMUserGetRightUsersParam() {
	}

	public BRMUserGetRightUsersParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Payload of the optional text and the resource id, which the two-argument constructor sets
	 * together.
	 */
	public static class DataBean {
		public String optional;
		public String resourceId;

		public DataBean() {
		}

		public DataBean(String optional, String resourceId) {
			this.optional = optional;
			this.resourceId = resourceId;
		}
	}
}
