/*
 * Maps the video relations: a list of entries, each carrying a deviceId.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressresourcegetVideoRealation (Gson JSON).
 */
public class ExpressresourcegetVideoRealationResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		/**
		 * Renaming realations or its class stops Gson filling the list, because the field name is
		 * the JSON key.
		 */
		public List<RealationsBean> realations;

		public static class RealationsBean {
			public String deviceId;
		}
	}
}
