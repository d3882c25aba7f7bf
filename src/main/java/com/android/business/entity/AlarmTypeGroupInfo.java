/*
 * Groups alarm types under one id and name, with an attached TreeParamInfo. Only the type list is
 * read back. It is the same list reference passed to the setter, or null until it is set.
 */
package com.android.business.entity;

import java.util.List;

/**
 * Entity of the video platform SDK.
 */
public class AlarmTypeGroupInfo {
	private List<AlarmTypeInfo> alarmTypeInfoList;
	private String groupId;
	private String groupName;
	private TreeParamInfo treeParam;

	public void setAlarmTypeInfoList(List<AlarmTypeInfo> alarmTypeInfoList) {
		this.alarmTypeInfoList = alarmTypeInfoList;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setTreeParam(TreeParamInfo treeParam) {
		this.treeParam = treeParam;
	}

	public List<AlarmTypeInfo> getAlarmTypeInfoList() {
		return alarmTypeInfoList;
	}
}
