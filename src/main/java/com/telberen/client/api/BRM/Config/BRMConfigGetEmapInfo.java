/*
 * Sends BRM.Config.GetEmapInfo as a POST whose body is the Gson form of data, and reads back a
 * single addr string.
 */
package com.telberen.client.api.BRM.Config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMConfigGetEmapInfo extends CivilApiRequest {

	public static class RequestData {
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.Config.GetEmapInfo",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public String addr;
	}

	public static class Response extends CivilApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject result) {
			Gson gson = new Gson();
			try {
				// Keys in the reply other than addr are ignored by Gson. If parsing throws
				// JsonParseException, the trace is printed and data keeps its previous value,
				// which is null on a fresh Response.
				data = gson.fromJson(result.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}


	}

}
