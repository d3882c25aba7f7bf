/*
 * Response envelope: a code and a list of preset points, each a code and name pair kept as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call DMSPtzGetPresetPoints (Gson JSON).
 */
public class DMSPtzGetPresetPointsResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<PresetPointsBean> presetPoints;

		public static class PresetPointsBean {
			public String presetPointCode;
			public String presetPointName;
		}
	}
}
