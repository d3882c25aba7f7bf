/*
 * Request envelope for a human search: client identity, project and method, plus a data part
 * holding a locale, search filters and paging. The filter and page beans are declared at the top
 * level and referenced from the data part, so Gson writes them as nested objects.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request bean of the video platform call BRMVideoAnalyseGetHumans (Gson JSON).
 */
public class BRMVideoAnalyseGetHumansParam {
	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public BRMVideoAnalyseGetHumansParam() {
	}

	public BRMVideoAnalyseGetHumansParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	public static class DataBean {
		public String optional;
		public String locale;
		public BRMVideoAnalyseGetHumansParam.SearchInfoBean searchInfo;
		public BRMVideoAnalyseGetHumansParam.PageInfoBean pageInfo;

		public DataBean() {
		}

		public DataBean(String optional, String locale, BRMVideoAnalyseGetHumansParam.SearchInfoBean searchInfo, BRMVideoAnalyseGetHumansParam.PageInfoBean pageInfo) {
			this.optional = optional;
			this.locale = locale;
			this.searchInfo = searchInfo;
			this.pageInfo = pageInfo;
		}
	}

	/**
	 * Page number and page size travel as text, not numbers.
	 */
	public static class PageInfoBean {
		public String pageNo;
		public String pageSize;
	}

	public static class SearchInfoBean {
		public String bag;
		/**
		 * The list filters start empty rather than null, so a fresh filter serializes them as []
		 * and callers can add to them straight away.
		 */
		public List<String> channelIds = new ArrayList<>();
		public String coat;
		public List<String> coatColor = new ArrayList<>();
		public String endTime;
		public String gender;
		public String hat;
		public String startTime;
		public String trousers;
		public List<String> trousersColor = new ArrayList<>();
	}
}
