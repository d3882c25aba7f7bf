/*
 * Maps only the code of the call-numbers reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressvtalkCallLoggetCallNumbers (Gson JSON).
 */
public class ExpressvtalkCallLoggetCallNumbersResp {
	public String code;
}
