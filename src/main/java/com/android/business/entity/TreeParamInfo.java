/*
 * Write-only pair of a capability string list and a type string; the setter keeps the caller's
 * list reference.
 */
package com.android.business.entity;

import java.util.List;

/**
 * Entity of the video platform SDK.
 */
public class TreeParamInfo {
	private List<String> chCapability;
	private String type;

	public void setChCapability(List<String> chCapability) {
		this.chCapability = chCapability;
	}

	public void setType(String type) {
		this.type = type;
	}
}
