/*
 * Searches BRM.VideoAnalyse.GetHumans for captures of people, paged by pageInfo and filtered by
 * searchInfo, and parses a list of matches with face and body image data. The caller fills the
 * nested pageInfo and searchInfo objects inside data, then calls build. build serializes the whole
 * tree with Gson into one JSON body for buildCivilApi. createResponse returns the Response whose
 * parseData binds the reply to ResponseData.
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

public class BRMVideoAnalyseGetHumans extends CivilApiRequest {

	public static class RequestData {

		public static class PageInfo {
			public String pageNo;
			public String pageSize;
		}
		/**
		 * pageNo and pageSize are strings and are sent only when set. Gson omits null fields, so
		 * an unset page leaves both keys out.
		 */
		public PageInfo pageInfo = new PageInfo();

		public static class SearchInfo {
			public String bag;
			public String coat;
			/**
			 * Each list filter starts empty and is sent as an empty JSON array when nothing is
			 * added. Single-value filters such as gender are dropped when null.
			 */
			public List<String> channelIds = new ArrayList<String>();
			public List<String> coatColor = new ArrayList<String>();
			public String endTime;
			public String gender;
			public String hat;
			public String startTime;
			public String trousers;
			public List<String> trousersColor = new ArrayList<String>();
		}
		public SearchInfo searchInfo = new SearchInfo();
		public String locale;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.VideoAnalyse.GetHumans",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class HumansElement {
			public String age;
			public String bag;
			public String beard;
			public String captureTime;
			public String channelId;
			public String coat;
			public String coatColor;
			public String coatColorName;
			public String emotion;
			/**
			 * The four edge values for faceImage and for humanImage are read as strings. Gson
			 * converts a numeric reply value such as 120 to "120".
			 */
			public String faceImageBottom;
			public String faceImageLeft;
			public String faceImageRight;
			public String faceImageTop;
			public String faceImageUrl;
			public String gender;
			public String glasses;
			public String hat;
			public String humanImageBottom;
			public String humanImageLeft;
			public String humanImageRight;
			public String humanImageTop;
			public String humanImageUrl;
			public String id;
			public String mask;
			public String pictureUrl;
			public String trousers;
			public String trousersColor;
			public String trousersColorName;
		}
		
		public List<HumansElement> humans = new ArrayList<HumansElement>();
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
