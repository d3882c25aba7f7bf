/*
 * Holds the request body for the record query. The client identity and method fields stay at the
 * top level, and everything about the search sits in the nested data object. Every value is a
 * String, so times and source codes are sent as text. The constructors only copy their arguments.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call SS.Record.QueryRecords (Gson JSON): one channel's records
 * between two times (seconds), by source ("1" all, "2" device, "3" platform), type and stream.
 */
public class SSRecordQueryRecordsParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public SSRecordQueryRecordsParam() {
	}

	public SSRecordQueryRecordsParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
		public String beginTime;
		public String endTime;
		public String recordSource;
		public String recordType;
		public String planId;
		public String ssId;
		public String streamType;
		public String diskId;
		public String fileName;

		public DataBean() {
		}

		/**
		 * All eleven parameters are Strings, so the compiler cannot catch arguments in the wrong
		 * order. beginTime and endTime must come third and fourth, right after optional and
		 * channelId, and recordSource fifth.
		 */
		public DataBean(String optional, String channelId, String beginTime, String endTime, String recordSource, String recordType,
						String planId, String ssId, String streamType, String diskId, String fileName) {
			this.optional = optional;
			this.channelId = channelId;
			this.beginTime = beginTime;
			this.endTime = endTime;
			this.recordSource = recordSource;
			this.recordType = recordType;
			this.planId = planId;
			this.ssId = ssId;
			this.streamType = streamType;
			this.diskId = diskId;
			this.fileName = fileName;
		}
	}
}
