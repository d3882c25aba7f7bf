/*
 * Holds only the code of the reply.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call DMSPtzOperateCamera (Gson JSON).
 */
public class DMSPtzOperateCameraResp {
	public String code;
}
