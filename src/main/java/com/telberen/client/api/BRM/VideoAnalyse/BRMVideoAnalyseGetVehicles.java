/*
 * Searches BRM.VideoAnalyse.GetVehicles, paged by pageInfo and filtered by searchInfo, and parses
 * a list of vehicle captures with plate, colour, brand and type details. The caller fills data's
 * nested objects and calls build, which serializes them with Gson into the body passed to
 * buildCivilApi. createResponse returns the Response that parses the reply.
 */
package com.telberen.client.api.BRM.VideoAnalyse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMVideoAnalyseGetVehicles extends CivilApiRequest {

	public static class RequestData {

		public static class PageInfo {
			public String pageNo;
			public String pageSize;
		}
		public PageInfo pageInfo = new PageInfo();

		public static class SearchInfo {
			/**
			 * Every filter here except the time bounds is a list that starts empty and is sent as
			 * an empty array when left alone. Plate values are passed as given, with no
			 * normalization.
			 */
			public List<String> plateColor = new ArrayList<String>();
			public List<String> carBrand = new ArrayList<String>();
			public List<String> carType = new ArrayList<String>();
			public List<String> plate = new ArrayList<String>();
			public List<String> channelIds = new ArrayList<String>();
			public List<String> carColor = new ArrayList<String>();
			public String endTime;
			public String startTime;
		}
		public SearchInfo searchInfo = new SearchInfo();
		public String locale;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.VideoAnalyse.GetVehicles",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class VehiclesElement {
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
			/**
			 * Each capture carries both a code and a display name for brand, colour, type and
			 * plate colour, such as carColor next to carColorName, all read as plain strings.
			 */
			public String plate;
			public String plateColor;
			public String plateColorName;
			public String plateImageUrl;
		}
		
		public List<VehiclesElement> vehicles = new ArrayList<VehiclesElement>();
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
