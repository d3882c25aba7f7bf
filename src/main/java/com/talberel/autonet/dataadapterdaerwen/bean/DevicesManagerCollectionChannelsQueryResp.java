/*
 * Maps the reply to the channel query: a code, then data.results with one entry per channel.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call DevicesManagerCollectionChannelsQuery (Gson JSON).
 */
public class DevicesManagerCollectionChannelsQueryResp {
	public String code;
	/**
	 * Null when the reply has no data key, so check it before reading results.
	 */
	public DataBean data;

	public static class DataBean {
		public List<ResultsBean> results;

		public static class ResultsBean {
			public String channelCode;
			public String channelName;
			public String orgCode;
			public String state;
			public String unitType;
		}
	}
}
