/*
 * Holds an NFC tag's code, id and name as plain text, each stored and returned unchanged.
 */
package com.android.business.entity.jip;

/**
 * Entity of the video platform SDK.
 */
public class JIPNfcInfo {
	private String code;
	private String id;
	private String name;

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
