/*
 * Maps one patrol task: its time span, rule name, status and users, plus the routes walked.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call JIPTaskPatrolTaskDetail (Gson JSON).
 */
public class JIPTaskPatrolTaskDetailResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String endTime;
		public String id;
		public List<RoutesBean> routes;
		public String ruleName;
		public String seq;
		public String startTime;
		public String stat;
		public String userNames;

		/**
		 * Each route gives a channelName, its own stat and a swipeTime, all as text.
		 */
		public static class RoutesBean {
			public String channelName;
			public String stat;
			public String swipeTime;
		}
	}
}
