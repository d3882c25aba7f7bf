package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOAuthLogin (Gson JSON).
 */
public class EVOAuthLoginParam {
	public String grantType;
	public String username;
	public String rsaPassword;
	public String clientId;
	public String clientSecret;
	public String publicKey;

	public EVOAuthLoginParam() {
	}

	public EVOAuthLoginParam(String grantType, String username, String rsaPassword, String clientId, String clientSecret, String publicKey) {
		this.grantType = grantType;
		this.username = username;
		this.rsaPassword = rsaPassword;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.publicKey = publicKey;
	}
}
