/*
 * Response envelope: a code and a list of alarm plans, nested three levels deep. Each plan holds a
 * link id, a prerecord time and the channels whose recording it links.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMConfigAlarmLinkRecord (Gson JSON).
 */
public class BRMConfigAlarmLinkRecordResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<AlarmPlanListBean> alarmPlanList;

		public static class AlarmPlanListBean {
			public List<AlarmLinkRecordVosBean> alarmLinkRecordVos;
			public String linkId;
			public String prerecordTime;

			public static class AlarmLinkRecordVosBean {
				public String channelId;
				public String name;
				public String screenId;
				public String streamType;
			}
		}
	}
}
