/*
 * Maps only the code field of the reply, and Gson skips any other keys.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call DMSPtzSitPosition (Gson JSON).
 */
public class DMSPtzSitPositionResp {
	public String code;
}
