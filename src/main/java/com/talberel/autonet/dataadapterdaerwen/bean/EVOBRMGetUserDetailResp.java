/*
 * Maps the code, success text and the isInitialPassword flag under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetUserDetail (Gson JSON).
 */
public class EVOBRMGetUserDetailResp {
	public String code;
	public DataBean data;
	public String success;

	public static class DataBean {
		/**
		 * An int, so a missing key reads as 0.
		 */
		public int isInitialPassword;
	}
}
