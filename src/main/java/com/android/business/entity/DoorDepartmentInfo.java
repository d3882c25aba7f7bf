/*
 * Set once through the constructor and never changed, since there are no setters. Only name and
 * childNum can be read; the id and parent fields are held but not exposed.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class DoorDepartmentInfo {
	private String id;
	private String name;
	private String parentId;
	private String parentName;
	private int childNum;

	public DoorDepartmentInfo(String id, String name, String parentId, String parentName, int childNum) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.parentName = parentName;
		this.childNum = childNum;
	}

	public String getName() {
		return name;
	}

	public int getChildNum() {
		return childNum;
	}
}
