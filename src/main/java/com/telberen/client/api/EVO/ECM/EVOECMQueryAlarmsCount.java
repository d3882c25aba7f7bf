/*
 * Asks the server, through a POST named EVO.ECM.QueryAlarmsCount, how many alarms match a filter,
 * and reads back a single number. Callers set filters on data and call build(). build() gathers
 * the query string and path from urlParam and urlPathParam by reflection, which yields nothing
 * here because only placeholders are declared, and sends data as Gson JSON. createResponse() hands
 * back the Response that decodes the count.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVOECMQueryAlarmsCount extends ExpressApiRequest {
	public EVOECMQueryAlarmsCount() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	/**
	 * Holds the same filters as the paged alarm query, without pageNum and pageSize. Unset int
	 * fields still go out as 0, while null strings are dropped from the JSON.
	 */
	public static class RequestData {
		public String alarmCode;
		public String alarmEndDateString;
		public String alarmId;
		public String alarmStartDateString;
		public int alarmStat;
		public int alarmType;
		public int dbType;
		public String handleEndDateString;
		public String handleStartDateString;
		public String handleUser;
		public String sort;
		public String sortType;
		public List<Integer> handleStatList = new ArrayList<Integer>();
		public List<String> nodeCodeList = new ArrayList<String>();
		public List<Integer> alarmGradeList = new ArrayList<Integer>();
		public List<String> orgCodeList = new ArrayList<String>();
	}

	public static class UrlParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	/**
	 * value stays 0 when the reply lacks the key. A reply of zero matches therefore looks the same
	 * as a missing count.
	 */
	public static class ResponseData {
		public int value;
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

		/**
		 * A malformed body is only printed. data is left null on a new Response, so callers
		 * reading data.value must handle that.
		 */
		@Override
		public void parseData(String data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;
	public UrlPathParam urlPathParam;
	public UrlParam urlParam;

	/**
	 * Both declared fields are placeholders and are skipped, so this returns "". A new field would
	 * be emitted as name=value, with lists joined by commas and a comma after the last element.
	 */
	public String getUrlParam() {
		Field[] fields = urlParam.getClass().getFields();
		String urlParam = "";
		for (Field field : fields) {
			String key = field.getName();
			if (isDefauleField(key)) {
				continue;
			}
			try {
				Object value = field.get(this.urlParam);
				if (value == null)
					continue;
				String fieldType = field.getGenericType().toString();
				if (fieldType.equals("class java.lang.String")) {
					String param = (String) value;
					value = param;
				} else if (fieldType.equals("java.util.List<java.lang.String>")) {
					List<String> params = (List<String>) value;
					String strs = "";
					for (String param : params) {
						strs += param + ",";
					}
					value = strs;
				}
				String param = "" + value;
				if (!urlParam.equals("")) {
					urlParam += String.format("&%s=%s", key, param);
				} else {
					urlParam = String.format("%s=%s", key, param);
				}

			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return urlParam;
	}

	/**
	 * Returns "" here. Added String or List<String> fields would each become "/segment", with
	 * empty strings skipped.
	 */
	public String getUrlPathParam() {
		Field[] fields = urlPathParam.getClass().getFields();
		String urlPathParam = "";
		for (Field field : fields) {
			String key = field.getName();
			if (isDefauleField(key)) {
				continue;
			}
			try {
				Object value = field.get(this.urlPathParam);
				if (value == null)
					continue;
				String fieldType = field.getGenericType().toString();
				if (fieldType.equals("class java.lang.String")) {
					String param = (String) value;
					if (!param.equals(""))
						urlPathParam += "/" + value;
				} else if (fieldType.equals("java.util.List<java.lang.String>")) {
					List<String> params = (List<String>) value;
					for (String param : params) {
						if (param.equals(""))
							continue;
						urlPathParam += "/" + param;
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}

		return urlPathParam;
	}

	private boolean isDefauleField(String key) {
		return (key.equals("_nouse") || key.equals("hasFieldOf_nouse"));
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		boolean result = buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.ECM.QueryAlarmsCount", gson.toJson(data));
		return result;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
