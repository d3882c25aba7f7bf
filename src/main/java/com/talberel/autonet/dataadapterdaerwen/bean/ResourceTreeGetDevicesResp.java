/*
 * Maps only the code of the device tree reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ResourceTreeGetDevices (Gson JSON).
 */
public class ResourceTreeGetDevicesResp {
	public String code;
}
