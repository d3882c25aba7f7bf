/*
 * Maps the module settings: each entry under data.moduleList pairs a moduleCode with an int
 * status.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVORUNSDbQuerySetting (Gson JSON).
 */
public class EVORUNSDbQuerySettingResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<ModuleListBean> moduleList;

		public static class ModuleListBean {
			public String moduleCode;
			/**
			 * An int, so a missing key reads as 0.
			 */
			public int status;
		}
	}
}
