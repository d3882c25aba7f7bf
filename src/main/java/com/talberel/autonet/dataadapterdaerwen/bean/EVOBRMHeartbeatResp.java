/*
 * Maps code and success of the heartbeat reply, both as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMHeartbeat (Gson JSON).
 */
public class EVOBRMHeartbeatResp {
	public String code;
	public String success;
}
