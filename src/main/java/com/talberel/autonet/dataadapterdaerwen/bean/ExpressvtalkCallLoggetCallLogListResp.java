/*
 * Maps one page of call records under data.pageData, with every attribute held as a string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressvtalkCallLoggetCallLogList (Gson JSON).
 */
public class ExpressvtalkCallLoggetCallLogListResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<PageDataBean> pageData;

		public static class PageDataBean {
			public String callNumber;
			public String callTime;
			public String callType;
			public String deviceName;
			public String endState;
			/**
			 * Both talkTime and formatTalkTime are kept as raw text.
			 */
			public String formatTalkTime;
			public String id;
			public String talkTime;
		}
	}
}
