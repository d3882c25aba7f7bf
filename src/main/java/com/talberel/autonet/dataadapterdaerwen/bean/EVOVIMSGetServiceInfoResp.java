/*
 * Maps only the code of the service-info reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOVIMSGetServiceInfo (Gson JSON).
 */
public class EVOVIMSGetServiceInfoResp {
	public String code;
}
