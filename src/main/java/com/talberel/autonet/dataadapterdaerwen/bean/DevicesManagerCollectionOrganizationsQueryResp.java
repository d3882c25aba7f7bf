/*
 * Maps the organisation query reply: each entry under data.results names its parent through
 * parentCode.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call DevicesManagerCollectionOrganizationsQuery (Gson JSON).
 */
public class DevicesManagerCollectionOrganizationsQueryResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<ResultsBean> results;

		public static class ResultsBean {
			/**
			 * hasData and sort are primitives, so a missing key reads as false or 0 rather than
			 * null.
			 */
			public boolean hasData;
			public String name;
			public String orgCode;
			public String parentOrgCode;
			public int sort;
		}
	}
}
