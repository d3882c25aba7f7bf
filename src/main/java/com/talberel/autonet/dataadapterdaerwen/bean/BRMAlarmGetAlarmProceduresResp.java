/*
 * Reads only the result code of the reply; Gson drops any other fields.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call BRMAlarmGetAlarmProcedures (Gson JSON).
 */
public class BRMAlarmGetAlarmProceduresResp {
	public String code;
}
