/*
 * Parses only the code from the reply; other fields are not mapped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMConfigGetFtpConfigs (Gson JSON).
 */
public class BRMConfigGetFtpConfigsResp {
	public String code;
}
