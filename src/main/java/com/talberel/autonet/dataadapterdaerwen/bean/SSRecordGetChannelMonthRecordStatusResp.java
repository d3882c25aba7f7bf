/*
 * Holds the answer of the month record status call: a code string, plus data carrying the days
 * value as a single string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call SSRecordGetChannelMonthRecordStatus (Gson JSON).
 */
public class SSRecordGetChannelMonthRecordStatusResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String days;
	}
}
