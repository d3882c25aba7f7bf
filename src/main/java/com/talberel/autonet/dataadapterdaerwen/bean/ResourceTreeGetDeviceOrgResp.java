/*
 * Maps only the code of the device-org tree reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ResourceTreeGetDeviceOrg (Gson JSON).
 */
public class ResourceTreeGetDeviceOrgResp {
	public String code;
}
