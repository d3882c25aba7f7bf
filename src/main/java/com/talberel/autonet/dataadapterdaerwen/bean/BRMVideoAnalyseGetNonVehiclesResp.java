/*
 * Response envelope: a code and a list of non-motor vehicle captures. Each capture carries picture
 * links, crop box edges, colour and type, a rider count and a list of face records.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call BRMVideoAnalyseGetNonVehicles (Gson JSON).
 */
public class BRMVideoAnalyseGetNonVehiclesResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<NonVehiclesBean> nonVehicles;

		public static class NonVehiclesBean {
			public String captureTime;
			public String carColor;
			public String carColorName;
			public String carImageBottom;
			public String carImageLeft;
			public String carImageRight;
			public String carImageTop;
			public String carImageUrl;
			public String carType;
			public String carTypeName;
			public String channelId;
			/**
			 * One entry per face record in the reply; null when the JSON omits the array.
			 */
			public List<FaceInfosBean> faceInfos;
			public String id;
			public String pictureUrl;
			public String riderNum;

			public static class FaceInfosBean {
				public String complexion;
				public String faceUrl;
				public String glass;
				public String mask;
				public String mouth;
				public String sex;
			}
		}
	}
}
