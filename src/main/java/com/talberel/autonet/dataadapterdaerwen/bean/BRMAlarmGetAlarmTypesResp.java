/*
 * Keeps just the reply's code; the rest of the JSON is ignored on parsing.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMAlarmGetAlarmTypes (Gson JSON).
 */
public class BRMAlarmGetAlarmTypesResp {
	public String code;
}
