/*
 * Write-only holder of the GIS mode and the online flag, both kept as raw text.
 */
package com.android.business.entity.emap;

/**
 * Entity of the video platform SDK.
 */
public class EMapConfigInfo {
	private String gisMode;
	private String isOnline;

	public void setGisMode(String gisMode) {
		this.gisMode = gisMode;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
}
