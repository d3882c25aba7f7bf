/*
 * Maps the install-package reply: download url, version, changelog and sizes under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMInstallPackage (Gson JSON).
 */
public class EVOBRMInstallPackageResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String changelog;
		/**
		 * An int, so a size above Integer.MAX_VALUE makes Gson fail to parse the reply.
		 */
		public int fileSize;
		public int mobileRequireVersion;
		public String url;
		public String version;
	}
}
