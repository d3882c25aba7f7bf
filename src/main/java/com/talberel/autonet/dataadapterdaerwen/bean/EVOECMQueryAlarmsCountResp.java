/*
 * Maps only the code of the alarm-count reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOECMQueryAlarmsCount (Gson JSON).
 */
public class EVOECMQueryAlarmsCountResp {
	public String code;
}
