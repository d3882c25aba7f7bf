/*
 * Carries the login request body, and by default Gson uses each field name, underscores included,
 * as the JSON key.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVO.Auth.Login (Gson JSON): the password is RSA-encrypted
 * with public_key, which the platform gave for this user name.
 */
public class EVOAuthLoginParam {
	public String grant_type;
	public String username;
	public String password;
	public String client_id;
	public String client_secret;
	public String public_key;

	/**
	 * Stores the arguments unchanged and in declared order. No encryption happens here, so
	 * password must already be encrypted with public_key when it is passed in.
	 */
	public EVOAuthLoginParam(String grant_type, String username, String password, String client_id, String client_secret, String public_key) {
		this.grant_type = grant_type;
		this.username = username;
		this.password = password;
		this.client_id = client_id;
		this.client_secret = client_secret;
		this.public_key = public_key;
	}
}
