/*
 * Maps only the code of the subscribe reply, and other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOLINKAGESubscribe (Gson JSON).
 */
public class EVOLINKAGESubscribeResp {
	public String code;
}
