/*
 * Maps only the code of the menu-right reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetMenuRight (Gson JSON).
 */
public class EVOBRMGetMenuRightResp {
	public String code;
}
