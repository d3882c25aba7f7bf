/*
 * Carries the single configType filter for the MQ config request.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOBRMGetMQConfig (Gson JSON).
 */
public class EVOBRMGetMQConfigParam {
	public String configType;

	/**
	 * Leaves configType null, which Gson omits from the body by default.
	 */
	public EVOBRMGetMQConfigParam() {
	}

	public EVOBRMGetMQConfigParam(String configType) {
		this.configType = configType;
	}
}
