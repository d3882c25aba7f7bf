/*
 * Maps the reply code and the pushStatus text under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOLINKAGESubscribeOrder (Gson JSON).
 */
public class EVOLINKAGESubscribeOrderResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public String pushStatus;
	}
}
