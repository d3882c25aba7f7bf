/*
 * Maps the reply code and the global control status, as text under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressaccessdoorgetGlobalControlStatus (Gson JSON).
 */
public class ExpressaccessdoorgetGlobalControlStatusResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String status;
	}
}
