/*
 * Maps the dictionary entries under data.value, each with a code, a name and a type.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call Express device dictionary (Gson JSON): entries per type.
 */
public class ExpressdevicedictionaryResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<ItemBean> value;

		public static class ItemBean {
			public String code;
			public String name;
			/**
			 * Entries of several types can share one list, so filter by type before looking up a
			 * code.
			 */
			public String type;
		}
	}
}
