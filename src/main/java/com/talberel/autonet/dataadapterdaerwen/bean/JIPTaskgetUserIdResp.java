/*
 * Maps the reply code and the personId under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call JIPTaskgetUserId (Gson JSON).
 */
public class JIPTaskgetUserIdResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String personId;
	}
}
