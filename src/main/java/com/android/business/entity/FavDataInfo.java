/*
 * mType is protected with no setter, so subclasses assign it, and FavOrg is its only possible
 * value. parentCode can be set but not read.
 */
package com.android.business.entity;

/**
 * A favourites node (folder or channel) with its parent folder.
 */
public class FavDataInfo extends DataInfo {
	public enum FavType {FavOrg}

	protected FavType mType;
	private String name;
	private String parentCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
}
