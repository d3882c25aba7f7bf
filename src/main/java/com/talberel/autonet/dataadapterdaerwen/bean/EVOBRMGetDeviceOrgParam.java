package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call EVOBRMGetDeviceOrg (Gson JSON).
 */
public class EVOBRMGetDeviceOrgParam {
	public String payId;
	public List<Integer> ids;

	public EVOBRMGetDeviceOrgParam() {
	}

	public EVOBRMGetDeviceOrgParam(String payId, List<Integer> ids) {
		this.payId = payId;
		this.ids = ids;
	}
}
