/*
 * Asks BRM.Config.GetFtpConfigs for configuration entries, optionally narrowed by dataType, and
 * parses the reply into a list of entries holding addr, dataType, username and password. build
 * serializes data and passes it to buildCivilApi, and createResponse gives the Response that
 * parses the reply.
 */
package com.telberen.client.api.BRM.Config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMConfigGetFtpConfigs extends CivilApiRequest {

	public static class RequestData {
		public String dataType;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.Config.GetFtpConfigs",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ConfigsElement {
			public String addr;
			public String dataType;
			public String password;
			public String username;
		}
		
		/**
		 * Starts empty, so when the reply has no configs key the list stays empty instead of null.
		 */
		public List<ConfigsElement> configs = new ArrayList<ConfigsElement>();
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
