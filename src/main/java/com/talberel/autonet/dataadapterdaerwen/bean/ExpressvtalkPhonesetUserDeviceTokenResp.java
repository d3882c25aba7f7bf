/*
 * Empty response holder with no fields; toString always returns {}.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressvtalkPhonesetUserDeviceTokenResp {

	public ExpressvtalkPhonesetUserDeviceTokenResp() {}

	@Override
	public String toString() {
		return "{}";
	}
}
