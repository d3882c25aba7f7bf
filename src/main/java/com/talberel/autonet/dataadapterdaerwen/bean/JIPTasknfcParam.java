/*
 * Carries a new NFC entry as a code and a name.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call JIPTasknfc (Gson JSON).
 */
public class JIPTasknfcParam {
	public String code;
	public String name;

	public JIPTasknfcParam() {
	}

	/**
	 * Both arguments are strings, so reversing them compiles unnoticed.
	 */
	public JIPTasknfcParam(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
