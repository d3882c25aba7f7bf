/*
 * Response envelope: a code and a data part holding one address text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMConfigGetEmapInfo (Gson JSON).
 */
public class BRMConfigGetEmapInfoResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String addr;
	}
}
