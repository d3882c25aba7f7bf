/*
 * Maps only the code of the phone-number reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOVIMSGetUserPhoneNum (Gson JSON).
 */
public class EVOVIMSGetUserPhoneNumResp {
	public String code;
}
