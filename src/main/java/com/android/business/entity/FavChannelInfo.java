/*
 * Describes one favourite channel by code, name, parent code, state and unit type, all as strings.
 * Only channelCode and name can be read back, and unset fields stay null.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class FavChannelInfo {
	private String channelCode;
	private String name;
	private String parentCode;
	private String state;
	private String unitType;

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getName() {
		return name;
	}
}
