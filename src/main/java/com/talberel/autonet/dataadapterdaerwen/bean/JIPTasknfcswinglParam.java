/*
 * Carries one NFC swipe: the userId and the scanned code.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call JIPTasknfcswingl (Gson JSON).
 */
public class JIPTasknfcswinglParam {
	public String userId;
	public String code;

	public JIPTasknfcswinglParam() {
	}

	/**
	 * Both arguments are strings, so reversing them compiles unnoticed.
	 */
	public JIPTasknfcswinglParam(String userId, String code) {
		this.userId = userId;
		this.code = code;
	}
}
