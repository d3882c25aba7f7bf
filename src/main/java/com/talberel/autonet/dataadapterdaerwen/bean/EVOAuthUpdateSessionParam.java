/*
 * Carries the token-refresh body; every field name becomes its JSON key as written.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVO.Auth.UpdateSession (Gson JSON): a new access token for
 * a refresh token.
 */
public class EVOAuthUpdateSessionParam {
	public String grant_type;
	public String client_id;
	public String client_secret;
	public String refresh_token;

	/**
	 * Stores the arguments in declared order; a null refresh_token is left out of the JSON by
	 * default.
	 */
	public EVOAuthUpdateSessionParam(String grant_type, String client_id, String client_secret, String refresh_token) {
		this.grant_type = grant_type;
		this.client_id = client_id;
		this.client_secret = client_secret;
		this.refresh_token = refresh_token;
	}
}
