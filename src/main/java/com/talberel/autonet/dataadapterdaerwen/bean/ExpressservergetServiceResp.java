/*
 * Maps the reply code and the service port under data.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call ExpressservergetService (Gson JSON).
 */
public class ExpressservergetServiceResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		/**
		 * The port arrives as text, so parse it before using it as a number.
		 */
		public String servicePort;
	}
}
