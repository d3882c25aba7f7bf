/*
 * Carries just the reply's code.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call DMSPtzOperateDirect (Gson JSON).
 */
public class DMSPtzOperateDirectResp {
	public String code;
}
