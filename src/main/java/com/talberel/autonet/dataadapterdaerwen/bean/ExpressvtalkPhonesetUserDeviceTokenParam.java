/*
 * Carries the device-token registration: the object category and code, the user and the locale.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call ExpressvtalkPhonesetUserDeviceToken (Gson JSON).
 */
public class ExpressvtalkPhonesetUserDeviceTokenParam {
	public String objCategory;
	public String objCode;
	public String userId;
	public String locale;

	public ExpressvtalkPhonesetUserDeviceTokenParam() {
	}

	/**
	 * Stores the four strings in declared order, so swapped arguments compile unnoticed.
	 */
	public ExpressvtalkPhonesetUserDeviceTokenParam(String objCategory, String objCode, String userId, String locale) {
		this.objCategory = objCategory;
		this.objCode = objCode;
		this.userId = userId;
		this.locale = locale;
	}
}
