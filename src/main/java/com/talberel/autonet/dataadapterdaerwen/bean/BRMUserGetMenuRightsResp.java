/*
 * Maps only the reply's code field.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMUserGetMenuRights (Gson JSON).
 */
public class BRMUserGetMenuRightsResp {
	public String code;
}
