/*
 * Asks for devices by organisation code or by device codes, limited to the listed business
 * modules.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call EVO.BRM.GetDevices (Gson JSON): the devices of an
 * organisation or with the given codes, for the given business modules.
 */
public class EVOBRMGetDevicesParam {
	public String orgCode;
	/**
	 * Null lists are left out of the body by default, so the caller can fill only the filter it
	 * uses.
	 */
	public List<String> deviceCodes;
	public List<String> busiModule;

	public EVOBRMGetDevicesParam(String orgCode, List<String> deviceCodes, List<String> busiModule) {
		this.orgCode = orgCode;
		this.deviceCodes = deviceCodes;
		this.busiModule = busiModule;
	}
}
