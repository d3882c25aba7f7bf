/*
 * Requests the BRM.Config.AlarmLinkRecord call with the GET method and maps its reply into nested
 * lists of link records. The caller fills data and calls build, which serializes data with Gson
 * and hands it to buildCivilApi. createResponse then supplies a Response whose parseData binds the
 * returned JSON object to ResponseData.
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

public class BRMConfigAlarmLinkRecord extends CivilApiRequest {

	public static class RequestData {
		public String optional;
	}
	public RequestData data = new RequestData();

	public boolean build() {
		Gson gson = new Gson();
		// The optional value goes to buildCivilApi as its own argument and, when not null, also
		// appears in the JSON body, since Gson writes every non-null field of data.
		return super.buildCivilApi(data.optional, "GET", "BRM.Config.AlarmLinkRecord",
				gson.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class AlarmPlanListElement {

			public static class AlarmLinkRecordVosElement {
				public String channelId;
				public String channelType;
				public String name;
				public String screenId;
				public String streamType;
			}
			public List<AlarmLinkRecordVosElement> alarmLinkRecordVos = new ArrayList<AlarmLinkRecordVosElement>();
			public String isOpenClient;
			public String linkId;
			public String prerecordTime;
		}
		
		public List<AlarmPlanListElement> alarmPlanList = new ArrayList<AlarmPlanListElement>();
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
