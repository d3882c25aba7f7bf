/*
 * The key arrives in data.publicKey, and data stays null when the reply omits it.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOAuthPublicKey (Gson JSON).
 */
public class EVOAuthPublicKeyResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String publicKey;
	}
}
