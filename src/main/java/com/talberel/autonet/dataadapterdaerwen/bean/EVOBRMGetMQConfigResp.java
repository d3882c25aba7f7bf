/*
 * serverURIs is a single string rather than a list, so splitting it into several URIs is up to the
 * caller.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetMQConfig (Gson JSON).
 */
public class EVOBRMGetMQConfigResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String serverURIs;
	}
}
