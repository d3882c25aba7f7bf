// Stand-in for the EZVIZ SDK (not served): holds the server URLs and the access token; every app key and non-empty token is accepted.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

public class EzvizAPI {
	private static final EzvizAPI INSTANCE = new EzvizAPI();
	private String apiUrl, authUrl;
	volatile String accessToken;

	public static EzvizAPI getInstance() { return INSTANCE; }

	public void setServerUrl(String apiUrl, String authUrl) {
		this.apiUrl = apiUrl;
		this.authUrl = authUrl;
	}

	/** The account of the stand-in: one user, reached with any non-empty token (else 10002, token expired). */
	public String getUserName() throws BaseException {
		if (accessToken == null || accessToken.isEmpty()) throw new BaseException("accessToken异常或被删除", 10002);
		return "ezviz";
	}
}
