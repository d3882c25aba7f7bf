/*
 * Maps the FTP settings reply: LAN and WAN paths plus the user name and password under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressconfiggetFtpConfigInfo (Gson JSON).
 */
public class ExpressconfiggetFtpConfigInfoResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String lanPath;
		public String password;
		public String userName;
		public String wanPath;
	}
}
