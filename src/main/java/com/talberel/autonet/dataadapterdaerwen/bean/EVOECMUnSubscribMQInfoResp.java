/*
 * Maps only the code of the unsubscribe reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOECMUnSubscribMQInfo (Gson JSON).
 */
public class EVOECMUnSubscribMQInfoResp {
	public String code;
}
