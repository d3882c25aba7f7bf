/*
 * Holds code and success, both as strings, so compare them as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOAuthModifyPWD (Gson JSON).
 */
public class EVOAuthModifyPWDResp {
	public String code;
	public String success;
}
