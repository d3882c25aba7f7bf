/*
 * No top-level code is mapped; the code inside data belongs to the entry itself.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call JIPTasknfcDetail (Gson JSON).
 */
public class JIPTasknfcDetailResp {
	public DataBean data;

	public static class DataBean {
		public String code;
		public String id;
		public String name;
	}
}
