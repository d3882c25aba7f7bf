/*
 * Carries the linkage device request: the user, the push id, the language and the device code and
 * type.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOLINKAGEDevice (Gson JSON).
 */
public class EVOLINKAGEDeviceParam {
	public String userId;
	public String clientPushId;
	public String lang;
	public String deviceCode;
	public String deviceType;

	public EVOLINKAGEDeviceParam() {
	}

	/**
	 * Stores the five strings in declared order; since all share one type, swapped arguments still
	 * compile.
	 */
	public EVOLINKAGEDeviceParam(String userId, String clientPushId, String lang, String deviceCode, String deviceType) {
		this.userId = userId;
		this.clientPushId = clientPushId;
		this.lang = lang;
		this.deviceCode = deviceCode;
		this.deviceType = deviceType;
	}
}
