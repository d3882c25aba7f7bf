/*
 * Maps a page of patrol tasks under data.pageData, plus totalRows for the whole result.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call JIPTaskPatrolTask (Gson JSON).
 */
public class JIPTaskPatrolTaskResp {
	public String code;
	public DataBean data;
	/**
	 * success is a boolean here, so a missing key reads as false.
	 */
	public boolean success;

	public static class DataBean {
		public List<PageDataBean> pageData;
		/**
		 * A long, so a missing key reads as 0.
		 */
		public long totalRows;

		public static class PageDataBean {
			public String endTime;
			public String id;
			public String ruleName;
			public String startTime;
			public String stat;
			public String userNames;
		}
	}
}
