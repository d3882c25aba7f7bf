/*
 * Asks BRM.User.GetMenuRights, optionally for one menuType, and parses two string lists,
 * menuRights and forbiddenMenus, from the reply. build turns data into JSON for buildCivilApi, and
 * createResponse returns the Response that fills data.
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

public class BRMUserGetMenuRights extends CivilApiRequest {

	public static class RequestData {
		public String menuType;
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		return super.buildCivilApi(data.optional, "POST", "BRM.User.GetMenuRights",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		/**
		 * Both lists start empty, so a reply lacking either key yields an empty list there rather
		 * than null, as long as parsing succeeds.
		 */
		public List<String> forbiddenMenus = new ArrayList<String>();
		public List<String> menuRights = new ArrayList<String>();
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
