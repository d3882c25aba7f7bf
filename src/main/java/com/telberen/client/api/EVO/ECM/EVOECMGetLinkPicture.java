/*
 * Builds the GET request for EVO.ECM.GetLinkPicture, with alarmCode as its only query value, and
 * decodes the reply's list of picture strings. build() derives the query and the path from
 * urlParam and urlPathParam by reflection, serializes the placeholder-only data with Gson, and
 * hands all three to buildExpressApi. createResponse() gives the Response that parses the reply.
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

public class EVOECMGetLinkPicture extends ExpressApiRequest {
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlParam {
		/**
		 * Sent as alarmCode=value. A null alarmCode is left out, and the query string is then
		 * empty.
		 */
		public String alarmCode;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	public UrlPathParam urlPathParam = new UrlPathParam();
	public UrlParam urlParam = new UrlParam();

	@Override
	public String getUrlParam() {
		// UrlParam has one public field, so at most one pair is produced and the ampersand branch
		// below is never taken.
		Field[] fields = this.urlParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;

			try {
				Object value = field.get(this.urlParam);
				// Only null is skipped, so an empty alarmCode still yields alarmCode= with nothing
				// after it.
				if (value == null) {
					continue;
				}

				String value_str = "";
				String cls_name = field.getGenericType().toString();

				if (cls_name.equals("class java.lang.String")) {
					value_str = (String) value;
				} else if (cls_name.equals("java.util.List<java.lang.String>")) {
					List<String> v_list = (List<String>) value;
					for (String v : v_list) {
						value_str += v + ",";
					}
				} else {
					value_str += value;
				}

				if (!param.equals("")) {
					param = param + String.format("&%s=%s", name, value_str);
				} else {
					param = String.format("%s=%s", name, value_str);
				}
			} catch (Exception e) {
				// Any reflection or cast failure stops build() with this unchecked exception.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return param;
	}

	@Override
	public String getUrlPathParam() {
		Field[] fields = this.urlPathParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;
			try {
				Object value = field.get(this.urlPathParam);
				if (value == null) {
					continue;
				}
				String cls_name = field.getGenericType().toString();
				// Empty strings are dropped so no double slash appears. Fields of any other type
				// add nothing, and here only placeholders exist, so the result is empty.
				if (cls_name.equals("class java.lang.String")) {
					String pathValue = (String) value;
					if (!pathValue.equals("")) {
						param = param + "/" + value;
					}
				} else if (cls_name.equals("java.util.List<java.lang.String>")) {
					List<String> v_list = (List<String>) value;
					for (String v : v_list) {
						if (v.equals("")) {
							continue;
						}
						param = param + "/" + v;
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return param;
	}

	private boolean isDefauleField(String name) {
		if (name.equals("_nouse") || name.equals("hasFieldOf_nouse")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The body is the JSON of the placeholder pair, passed even though the method is GET.
		return super.buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.ECM.GetLinkPicture",
				gson.toJson(this.data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

		@Override
		public void parseData(String responseData) {
			Gson gson = new Gson();
			try {
				// If the reply lacks data or pictures, the initialised empty list stays. An
				// explicit JSON null replaces it with null.
				data = gson.fromJson(responseData, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String code;
		public String errMsg;
		public String success;
		public Data data = new Data();

		public static class Data {
			public List<String> pictures = new ArrayList<String>();
		}
	}
}
