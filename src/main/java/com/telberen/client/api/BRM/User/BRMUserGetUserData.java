/*
 * Requests BRM.User.GetUserData for a named file and reads back fileName and fileData as strings.
 * build serializes data for buildCivilApi, and createResponse gives the Response that parses the
 * reply.
 */
package com.telberen.client.api.BRM.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMUserGetUserData extends CivilApiRequest {

	public static class RequestData {
		public String fileName;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.User.GetUserData",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public String fileData;
		public String fileName;
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				// fileData is kept exactly as the reply's string, with no decoding here. A
				// JsonParseException is printed and leaves data unchanged.
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
