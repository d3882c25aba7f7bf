/*
 * Maps only the code of the client-version reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetClientVersion (Gson JSON).
 */
public class EVOBRMGetClientVersionResp {
	public String code;
}
