/*
 * Maps only the code of the linkage device reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOLINKAGEDevice (Gson JSON).
 */
public class EVOLINKAGEDeviceResp {
	public String code;
}
