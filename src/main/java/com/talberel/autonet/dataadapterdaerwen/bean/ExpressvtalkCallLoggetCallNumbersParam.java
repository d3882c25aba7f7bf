/*
 * Carries two String lists as a request parameter holder. toString renders them through
 * listToString, and getUrlEncodedParam produces newline-separated name=value lines.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class ExpressvtalkCallLoggetCallNumbersParam {

	public List<String> deviceCodes;
	public List<String> userIds;

	public ExpressvtalkCallLoggetCallNumbersParam() {}
	public ExpressvtalkCallLoggetCallNumbersParam(List<String> deviceCodes, List<String> userIds) {
		this.deviceCodes = deviceCodes;
		this.userIds = userIds;
	}

	public List<String> getDeviceCodes() {
		return deviceCodes;
	}

	public void setDeviceCodes(List<String> deviceCodes) {
		this.deviceCodes = deviceCodes;
	}

	public List<String> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<String> userIds) {
		this.userIds = userIds;
	}

	@Override
	public String toString() {
		return "{deviceCodes:" + listToString(deviceCodes) + ",userIds:" + listToString(userIds) + "}";
	}

	/**
	 * Appends each element and a comma, then removes the last comma, so b and c become [b,c]; a
	 * null or empty list gives [] through the early return.
	 */
	public String listToString(List list) {
		if (list == null || list.size() == 0)
			return "[]";

		StringBuffer temp = new StringBuffer();
		temp.append("[");
		for (Object obj : list) {
			temp.append(obj.toString());
			temp.append(",");
		}
		// drop the trailing separator
		temp.delete(temp.length() - 1, temp.length());
		temp.append("]");
		return temp.toString();
	}

	/**
	 * Appends each list through the list's own toString, not listToString, so a null list yields
	 * deviceCodes=null; each pair ends with a newline.
	 */
	public String getUrlEncodedParam() {
		StringBuffer temp = new StringBuffer();
		temp.append("deviceCodes=");
		temp.append(deviceCodes);
		temp.append("\nuserIds=");
		temp.append(userIds);
		temp.append("\n");
		return temp.toString();
	}
}
