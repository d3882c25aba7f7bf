/*
 * Queries BRM.Device.GetMediaVKs for a device over a startDate to endDate span and returns a list
 * of records shaped like the single record of BRMDeviceGetCurrentMediaVK. build serializes data
 * with Gson for buildCivilApi, and createResponse supplies the Response that parses the reply.
 */
package com.telberen.client.api.BRM.Device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMDeviceGetMediaVKs extends CivilApiRequest {

	public static class RequestData {
		public String deviceCode;
		/**
		 * The date bounds are sent as given, as strings, with no format or order check here. A
		 * null bound is left out of the JSON.
		 */
		public String endDate;
		public String optional;
		public String startDate;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.Device.GetMediaVKs",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class VksElement {
			public String algorithm;
			public String createDate;
			public String vkId;
			public String vkValue;
		}
		
		public List<VksElement> vks = new ArrayList<VksElement>();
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
