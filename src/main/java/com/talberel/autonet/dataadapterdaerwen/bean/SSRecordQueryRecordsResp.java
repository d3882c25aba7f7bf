/*
 * Holds the answer of the record query: a code string and a data object whose records list has one
 * entry per record found. Each entry has its times, length, name, source, type and stream as
 * strings.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call SSRecordQueryRecords (Gson JSON).
 */
public class SSRecordQueryRecordsResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<RecordsBean> records;

		public static class RecordsBean {
			public String diskId;
			public String endTime;
			public String fileLength;
			public String recordName;
			public String recordSource;
			public String recordType;
			public String ssId;
			public String startTime;
			public String streamId;
		}
	}
}
