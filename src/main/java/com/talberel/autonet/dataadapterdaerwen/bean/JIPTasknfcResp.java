/*
 * Maps code and a boolean success, which reads false when the key is missing.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call JIPTasknfc (Gson JSON).
 */
public class JIPTasknfcResp {
	public String code;
	public boolean success;
}
