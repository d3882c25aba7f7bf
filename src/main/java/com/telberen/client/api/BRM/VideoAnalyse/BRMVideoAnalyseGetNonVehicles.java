/*
 * Searches BRM.VideoAnalyse.GetNonVehicles, paged by pageInfo and filtered by searchInfo, and
 * parses a list of captures, each with its own list of face records. Callers fill data's nested
 * objects and call build, which serializes the whole tree with Gson for buildCivilApi.
 * createResponse supplies the Response that parses the reply into ResponseData.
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

public class BRMVideoAnalyseGetNonVehicles extends CivilApiRequest {

	public static class RequestData {

		public static class PageInfo {
			public String pageNo;
			public String pageSize;
		}
		public PageInfo pageInfo = new PageInfo();

		public static class SearchInfo {
			/**
			 * List filters start empty and go out as empty JSON arrays unless filled. riderNum,
			 * startTime and endTime are strings and are omitted when null.
			 */
			public List<String> carType = new ArrayList<String>();
			public List<String> channelIds = new ArrayList<String>();
			public List<String> carColor = new ArrayList<String>();
			public String endTime;
			public String riderNum;
			public String startTime;
		}
		public SearchInfo searchInfo = new SearchInfo();
		public String locale;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.VideoAnalyse.GetNonVehicles",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class NonVehiclesElement {

			public static class FaceInfosElement {
				public String complexion;
				public String faceUrl;
				public String glass;
				public String mask;
				public String mouth;
				public String sex;
			}
			/**
			 * The face list belongs to each capture and starts empty, so a capture with no
			 * faceInfos key yields an empty list.
			 */
			public List<FaceInfosElement> faceInfos = new ArrayList<FaceInfosElement>();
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
			public String id;
			public String pictureUrl;
			public String riderNum;
		}
		
		public List<NonVehiclesElement> nonVehicles = new ArrayList<NonVehiclesElement>();
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				// Gson builds the nested NonVehiclesElement and FaceInfosElement objects through
				// their implicit no-argument constructors. On JsonParseException the trace is
				// printed and data is not assigned.
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
