/*
 * Maps the reply code and the single version string under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMVersion (Gson JSON).
 */
public class EVOBRMVersionResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String version;
	}
}
