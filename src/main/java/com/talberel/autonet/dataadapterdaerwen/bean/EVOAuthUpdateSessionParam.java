package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOAuthUpdateSession (Gson JSON).
 */
public class EVOAuthUpdateSessionParam {
	public String grantType;
	public String clientId;
	public String clientSecret;
	public String refreshToken;

	public EVOAuthUpdateSessionParam() {
	}

	public EVOAuthUpdateSessionParam(String grantType, String clientId, String clientSecret, String refreshToken) {
		this.grantType = grantType;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
	}
}
