/*
 * Returns the organisations as a flat list, where each entry points to its parent by parentCode.
 * Its channel and device lists hold only ids, so a tree comes from matching parentCode to code.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVOBRMGetDeviceOrg (Gson JSON).
 */
public class EVOBRMGetDeviceOrgResp {
	/**
	 * No code field is mapped, so the reply status can't be read from this bean.
	 */
	public DataBean data;

	public static class DataBean {
		public List<OrganizationsBean> organizations;

		public static class OrganizationsBean {
			public List<ChannelBean> channel;
			public String code;
			public List<DeviceBean> device;
			public String name;
			public String parentCode;

			public static class ChannelBean {
				public String id;
			}

			public static class DeviceBean {
				public String id;
			}
		}
	}
}
