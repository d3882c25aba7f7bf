/*
 * Sends BRM.User.GetRightUsers as a POST for one resourceId and parses a users list of strings
 * from the reply. The request data is serialized with Gson in build and passed with the method
 * name to buildCivilApi.
 */
package com.telberen.client.api.BRM.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMUserGetRightUsers extends CivilApiRequest {

	public static class RequestData {
		public String optional;
		public String resourceId;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.User.GetRightUsers",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public List<String> users = new ArrayList<String>();
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				// If the reply cannot be bound, the exception is only printed, so callers must
				// check data for null before reading users.
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
