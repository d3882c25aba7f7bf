/*
 * Maps one page of persons under data.pageData, with every attribute held as a string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressaccesspersongetPersonList (Gson JSON).
 */
public class ExpressaccesspersongetPersonListResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<PageDataBean> pageData;

		/**
		 * departmentId links a person to the id of a department node, and personId keys the
		 * picture request.
		 */
		public static class PageDataBean {
			public String cardNo;
			public String cardType;
			public String departmentId;
			public String firstName;
			public String gender;
			public String hasFinger;
			public String lastName;
			public String personId;
			public String roomId;
		}
	}
}
