/*
 * Response envelope: a code and a list of vehicle captures. Each capture holds a time, brand,
 * colour and type codes with display names, crop box edges, plate text and colour, and image
 * links.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMVideoAnalyseGetVehicles (Gson JSON).
 */
public class BRMVideoAnalyseGetVehiclesResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		/**
		 * Null when the reply has no vehicles array.
		 */
		public List<VehiclesBean> vehicles;

		public static class VehiclesBean {
			public String captureTime;
			public String carBrand;
			public String carBrandName;
			public String carColor;
			public String carColorName;
			public String carImageBottom;
			public String carImageLeft;
			public String carImageRight;
			public String carImageTop;
			public String carType;
			public String carTypeName;
			public String channelId;
			public String id;
			public String pictureUrl;
			public String plate;
			public String plateColor;
			public String plateColorName;
			public String plateImageUrl;
		}
	}
}
