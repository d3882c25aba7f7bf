/*
 * Holds the answer of the version query: a code string and data naming the platform, its protocol
 * version and its software version.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call VSLVersionGetVersion (Gson JSON).
 */
public class VSLVersionGetVersionResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String platform;
		public String protocolVersion;
		public String softwareVersion;
	}
}
