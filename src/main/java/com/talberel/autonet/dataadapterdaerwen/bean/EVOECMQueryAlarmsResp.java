/*
 * Maps only the code of the alarm query reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOECMQueryAlarms (Gson JSON).
 */
public class EVOECMQueryAlarmsResp {
	public String code;
}
