/*
 * Response envelope: a code and a list of key records, each with its algorithm, creation date, id
 * and value as text. The list is null when the reply omits it.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMDeviceGetMediaVKs (Gson JSON).
 */
public class BRMDeviceGetMediaVKsResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<VksBean> vks;

		public static class VksBean {
			public String algorithm;
			public String createDate;
			public String vkId;
			public String vkValue;
		}
	}
}
