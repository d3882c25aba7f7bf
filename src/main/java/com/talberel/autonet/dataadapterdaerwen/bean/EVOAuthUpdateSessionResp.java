/*
 * Holds the same token fields as the login reply's data, plus errMsg and success at the top level,
 * where success is text, not a boolean.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOAuthUpdateSession (Gson JSON).
 */
public class EVOAuthUpdateSessionResp {
	public String code;
	public DataBean data;
	public String errMsg;
	public String success;

	public static class DataBean {
		public String access_token;
		public String magicId;
		public String refresh_token;
		public String token_type;
		public String userId;
	}
}
