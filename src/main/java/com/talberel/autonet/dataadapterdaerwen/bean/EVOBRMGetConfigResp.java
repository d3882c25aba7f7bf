/*
 * Maps only the code of the config reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetConfig (Gson JSON).
 */
public class EVOBRMGetConfigResp {
	public String code;
}
