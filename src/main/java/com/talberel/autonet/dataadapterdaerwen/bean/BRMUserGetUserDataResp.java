/*
 * Takes only the code from the reply.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMUserGetUserData (Gson JSON).
 */
public class BRMUserGetUserDataResp {
	public String code;
}
