/*
 * Maps the picture page: each entry pairs a personId with its pic string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressaccesspersongetPersonPicList (Gson JSON).
 */
public class ExpressaccesspersongetPersonPicListResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<PageDataBean> pageData;

		public static class PageDataBean {
			public String personId;
			public String pic;
		}
	}
}
