// Stand-in for the EZVIZ SDK (not served): holds the server URLs; every app key and token is accepted.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

public class EzvizAPI {
	private static final EzvizAPI INSTANCE = new EzvizAPI();
	private String apiUrl, authUrl;

	public static EzvizAPI getInstance() { return INSTANCE; }

	public void setServerUrl(String apiUrl, String authUrl) {
		this.apiUrl = apiUrl;
		this.authUrl = authUrl;
	}

	/** The account of the stand-in: it has one user and never refuses a token. */
	public String getUserName() throws BaseException {
		return "ezviz";
	}
}
