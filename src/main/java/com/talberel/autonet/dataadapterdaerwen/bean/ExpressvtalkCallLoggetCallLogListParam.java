/*
 * Carries the call-log query: the caller types, call type, end state and a begin and end time.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call ExpressvtalkCallLoggetCallLogList (Gson JSON).
 */
public class ExpressvtalkCallLoggetCallLogListParam {
	/**
	 * Null is left out of the body by default, while an empty list is sent as an empty array.
	 */
	public List<String> callManTypes;
	public String callType;
	public String endState;
	public String beginTime;
	public String endTime;

	public ExpressvtalkCallLoggetCallLogListParam() {
	}

	/**
	 * Four string arguments follow the list, so swapping beginTime and endTime compiles unnoticed.
	 */
	public ExpressvtalkCallLoggetCallLogListParam(List<String> callManTypes, String callType, String endState, String beginTime, String endTime) {
		this.callManTypes = callManTypes;
		this.callType = callType;
		this.endState = endState;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}
}
