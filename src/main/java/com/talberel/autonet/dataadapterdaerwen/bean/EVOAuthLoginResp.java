/*
 * Maps the login reply: a code plus the session tokens and user identity under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOAuthLogin (Gson JSON).
 */
public class EVOAuthLoginResp {
	public String code;
	public DataBean data;

	/**
	 * Returns the raw code text, which is null when the reply had no code key.
	 */
	public String getCode() {
		return code;
	}

	public static class DataBean {
		public String access_token;
		public String magicId;
		public String refresh_token;
		public String token_type;
		public String userId;
	}
}
