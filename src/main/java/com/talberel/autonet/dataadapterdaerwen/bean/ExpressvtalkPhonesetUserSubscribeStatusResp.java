/*
 * Holds no data; toString returns the constant text {} for every instance.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressvtalkPhonesetUserSubscribeStatusResp {

	public ExpressvtalkPhonesetUserSubscribeStatusResp() {}

	@Override
	public String toString() {
		return "{}";
	}
}
