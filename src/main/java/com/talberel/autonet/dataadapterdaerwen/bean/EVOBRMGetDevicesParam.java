package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call EVOBRMGetDevices (Gson JSON).
 */
public class EVOBRMGetDevicesParam {
	public String orgCode;
	public List<String> devCodes;
	public List<String> busiModule;

	public EVOBRMGetDevicesParam() {
	}

	public EVOBRMGetDevicesParam(String orgCode, List<String> devCodes, List<String> busiModule) {
		this.orgCode = orgCode;
		this.devCodes = devCodes;
		this.busiModule = busiModule;
	}
}
