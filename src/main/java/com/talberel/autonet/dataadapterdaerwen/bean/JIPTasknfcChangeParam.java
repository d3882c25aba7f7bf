/*
 * Carries the NFC change: the id of the entry to change, plus its new code and name.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call JIPTasknfcChange (Gson JSON).
 */
public class JIPTasknfcChangeParam {
	public String code;
	public String id;
	public String name;

	public JIPTasknfcChangeParam() {
	}

	/**
	 * Three string arguments, so their order must match the declaration.
	 */
	public JIPTasknfcChangeParam(String code, String id, String name) {
		this.code = code;
		this.id = id;
		this.name = name;
	}
}
