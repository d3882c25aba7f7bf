/*
 * Maps the version list: each entry under data.versionInfo pairs a systemName with its version
 * text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVOBRMSubSystemVersion (Gson JSON).
 */
public class EVOBRMSubSystemVersionResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<VersionInfoBean> versionInfo;

		/**
		 * Versions are plain strings, so ordering them needs parsing by the caller.
		 */
		public static class VersionInfoBean {
			public String systemName;
			public String version;
		}
	}
}
