/*
 * Holds a single String parameter, printed by toString and written as one name=value line by
 * getUrlEncodedParam.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class ExpressvtalkPhonesetUserSubscribeStatusParam {
	public String subscribeStatus;

	public ExpressvtalkPhonesetUserSubscribeStatusParam() {
	}

	public ExpressvtalkPhonesetUserSubscribeStatusParam(String subscribeStatus) {
		this.subscribeStatus = subscribeStatus;
	}

	public String getSubscribeStatus() {
		return subscribeStatus;
	}

	public void setSubscribeStatus(String subscribeStatus) {
		this.subscribeStatus = subscribeStatus;
	}

	@Override
	public String toString() {
		return "{subscribeStatus:" + subscribeStatus + "}";
	}

	/**
	 * Appends the raw value as is; a null value produces subscribeStatus=null followed by a
	 * newline.
	 */
	public String getUrlEncodedParam() {
		StringBuffer temp = new StringBuffer();
		temp.append("subscribeStatus=");
		temp.append(subscribeStatus);
		temp.append("\n");
		return temp.toString();
	}
}
