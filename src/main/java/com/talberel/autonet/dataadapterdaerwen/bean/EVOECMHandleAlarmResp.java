/*
 * data is a plain string, so Gson fails if the reply sends an object there.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOECMHandleAlarm (Gson JSON).
 */
public class EVOECMHandleAlarmResp {
	public String code;
	public String data;
	public String success;
}
