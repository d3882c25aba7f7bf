/*
 * Maps one page of access-control records under data.records, with every attribute held as a
 * string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressloggetAccessControlLog (Gson JSON).
 */
public class ExpressloggetAccessControlLogResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<RecordsBean> records;

		public static class RecordsBean {
			public String alarmCode;
			public String buildingId;
			public String carNum;
			public String channelId;
			public String channelName;
			public String deviceName;
			public String eventType;
			public String firstName;
			/**
			 * The key here is inOut, while the request field is inOrOut, so the two names don't
			 * match.
			 */
			public String inOut;
			public String lastName;
			public String personId;
			public String roomId;
			public String stageId;
			public String subeventType;
			/**
			 * time is raw text, so any ordering or range check needs parsing by the caller.
			 */
			public String time;
			public String unitId;
		}
	}
}
