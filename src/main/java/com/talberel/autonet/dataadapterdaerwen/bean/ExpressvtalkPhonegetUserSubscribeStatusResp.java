/*
 * Maps the reply code and the subscribeStatus text under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressvtalkPhonegetUserSubscribeStatus (Gson JSON).
 */
public class ExpressvtalkPhonegetUserSubscribeStatusResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String subscribeStatus;
	}
}
