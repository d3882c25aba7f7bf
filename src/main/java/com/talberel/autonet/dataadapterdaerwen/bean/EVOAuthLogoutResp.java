/*
 * Maps only the code of the logout reply, and other keys are ignored.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOAuthLogout (Gson JSON).
 */
public class EVOAuthLogoutResp {
	public String code;
}
