/*
 * Returns departments as a flat list, where each node names its parent by parentId and parentName.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call ExpressaccesspersongetDepartmentTree (Gson JSON).
 */
public class ExpressaccesspersongetDepartmentTreeResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<DepartmentNodesBean> departmentNodes;

		public static class DepartmentNodesBean {
			/**
			 * childNum is text, so parse it before comparing or counting.
			 */
			public String childNum;
			public String id;
			public String name;
			public String parentId;
			public String parentName;
		}
	}
}
