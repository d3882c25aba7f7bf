/*
 * Response envelope: a code and one key record with its algorithm, creation date, id and value,
 * all as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMDeviceGetCurrentMediaVK (Gson JSON).
 */
public class BRMDeviceGetCurrentMediaVKResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String algorithm;
		public String createDate;
		public String vkId;
		public String vkValue;
	}
}
