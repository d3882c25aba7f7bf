/*
 * Maps the picture list under data.pictures, with each picture held as a string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVOECMGetLinkPicture (Gson JSON).
 */
public class EVOECMGetLinkPictureResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<String> pictures;
	}
}
