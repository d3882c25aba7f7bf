package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOAuthModifyPWD (Gson JSON).
 */
public class EVOAuthModifyPWDParam {
	public String userType;
	public String userId;
	public String oldRsa;
	public String newRsa;
	public String publicKey;

	public EVOAuthModifyPWDParam() {
	}

	public EVOAuthModifyPWDParam(String userType, String userId, String oldRsa, String newRsa, String publicKey) {
		this.userType = userType;
		this.userId = userId;
		this.oldRsa = oldRsa;
		this.newRsa = newRsa;
		this.publicKey = publicKey;
	}
}
