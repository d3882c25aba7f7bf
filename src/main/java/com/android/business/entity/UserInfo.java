/*
 * Extends DataInfo with the user's identity and tokens. userId is public and also has accessors,
 * so it can change through either path. Extra attributes live in a private HashMap created with
 * the object. getExtandAttributeValue returns null for a key that was never set, and setting a key
 * again replaces its old value.
 */
package com.android.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in platform user: name, id, magic id (heartbeat key), refresh token and extra attributes
 * (platform, softwareVersion, protocolVersion).
 */
public class UserInfo extends DataInfo {
	public String userId;
	private String name;
	private String magicId;
	private String refreshToken;
	private final Map<String, String> extandAttributes = new HashMap<>();

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMagicId() {
		return magicId;
	}

	public void setMagicId(String magicId) {
		this.magicId = magicId;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getExtandAttributeValue(String key) {
		return extandAttributes.get(key);
	}

	/**
	 * HashMap accepts a null key and null values, so neither is rejected here.
	 */
	public void setExtandAttributeValue(String key, String value) {
		extandAttributes.put(key, value);
	}
}
