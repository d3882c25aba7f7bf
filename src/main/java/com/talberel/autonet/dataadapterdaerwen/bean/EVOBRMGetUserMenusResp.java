/*
 * The menu entries arrive as a plain list of strings under data.value.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVOBRMGetUserMenus (Gson JSON).
 */
public class EVOBRMGetUserMenusResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<String> value;
	}
}
