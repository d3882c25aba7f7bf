/*
 * Sends BRM.Device.GetCurrentMediaVK as a POST carrying deviceCode and reads back one record of
 * algorithm, createDate, vkId and vkValue. The caller sets data, calls build, and parses the reply
 * through the Response from createResponse.
 */
package com.telberen.client.api.BRM.Device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMDeviceGetCurrentMediaVK extends CivilApiRequest {

	public static class RequestData {
		public String deviceCode;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.Device.GetCurrentMediaVK",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public String algorithm;
		public String createDate;
		public String vkId;
		public String vkValue;
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				// All four fields are strings. Gson also reads a JSON number or boolean into a
				// String field as its text, so a reply value 5 becomes "5".
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
