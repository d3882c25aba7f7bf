/*
 * Maps only the code of the global-control config reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressaccessdoorgetGlobalControlConfig (Gson JSON).
 */
public class ExpressaccessdoorgetGlobalControlConfigResp {
	public String code;
}
