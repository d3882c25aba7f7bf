/*
 * Carries the password-change body; loginName and id name the account whose password changes.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVO.Auth.ModifyPWD (Gson JSON): both passwords RSA-encrypted
 * with public_key.
 */
public class EVOAuthModifyPWDParam {
	public String loginName;
	public String id;
	public String oldLoginPass;
	public String loginPass;
	public String public_key;

	/**
	 * Stores the arguments as given; the bean encrypts nothing, so both passwords must arrive
	 * already encrypted with public_key.
	 */
	public EVOAuthModifyPWDParam(String loginName, String id, String oldLoginPass, String loginPass, String public_key) {
		this.loginName = loginName;
		this.id = id;
		this.oldLoginPass = oldLoginPass;
		this.loginPass = loginPass;
		this.public_key = public_key;
	}
}
