/*
 * Keeps only the code from the reply.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call DMSPtzOperatePresetPoint (Gson JSON).
 */
public class DMSPtzOperatePresetPointResp {
	public String code;
}
