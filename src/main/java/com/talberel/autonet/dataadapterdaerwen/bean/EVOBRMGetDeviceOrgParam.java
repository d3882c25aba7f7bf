/*
 * Asks for the organisations under orgCode, limited to the listed channel types.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call EVO.BRM.GetDeviceOrg (Gson JSON): the organisations under
 * orgCode, with the channels of the given channel types.
 */
public class EVOBRMGetDeviceOrgParam {
	public String orgCode;
	/**
	 * A boxed Integer list, so Gson writes JSON numbers; a null list is left out of the body by
	 * default.
	 */
	public List<Integer> channelTypes;

	public EVOBRMGetDeviceOrgParam(String orgCode, List<Integer> channelTypes) {
		this.orgCode = orgCode;
		this.channelTypes = channelTypes;
	}
}
