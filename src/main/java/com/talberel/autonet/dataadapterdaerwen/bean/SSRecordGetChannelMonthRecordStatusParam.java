/*
 * Holds the request body for the month record status call. The five client and method strings sit
 * at the top level, and the channel, month and record source go in the nested data object. The
 * no-argument constructors leave every field null for Gson to fill, and the full constructors only
 * copy their arguments.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call SSRecordGetChannelMonthRecordStatus (Gson JSON).
 */
public class SSRecordGetChannelMonthRecordStatusParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public SSRecordGetChannelMonthRecordStatusParam() {
	}

	public SSRecordGetChannelMonthRecordStatusParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	/**
	 * Nested payload whose four values are all strings, so the month goes over as text in whatever
	 * form the caller builds it.
	 */
	public static class DataBean {
		public String optional;
		public String recordSource;
		public String channelId;
		public String month;

		public DataBean() {
		}

		public DataBean(String optional, String recordSource, String channelId, String month) {
			this.optional = optional;
			this.recordSource = recordSource;
			this.channelId = channelId;
			this.month = month;
		}
	}
}
