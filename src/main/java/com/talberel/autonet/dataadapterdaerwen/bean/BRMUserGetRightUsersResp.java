/*
 * Response envelope: a code and the permitted users as a plain list of strings.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMUserGetRightUsers (Gson JSON).
 */
public class BRMUserGetRightUsersResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<String> users;
	}
}
