package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOBRMGetMQConfig (Gson JSON).
 */
public class EVOBRMGetMQConfigParam {
	public String arg0;

	public EVOBRMGetMQConfigParam() {
	}

	public EVOBRMGetMQConfigParam(String arg0) {
		this.arg0 = arg0;
	}
}
