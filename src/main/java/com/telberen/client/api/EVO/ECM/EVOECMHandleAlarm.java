/*
 * Builds the PUT request for EVO.ECM.HandleAlarm, carrying the alarm code and its handling details
 * in a Gson-serialized body, and decodes a reply that reports only code, errMsg and success. Both
 * URL parameter classes hold only placeholders, so build() passes an empty query and an empty
 * path. createResponse() supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOECMHandleAlarm extends ExpressApiRequest {
	/**
	 * Default Gson omits String fields left null, but always writes handleStat and dbType, which
	 * are 0 unless set.
	 */
	public static class RequestData {
		public String alarmCode;
		public String handleUser;
		public String handleMessage;
		/**
		 * Sent exactly as the string the caller provides; nothing here checks its format.
		 */
		public String handleDate;
		public int handleStat;
		public int dbType;
	}

	public static class UrlParam {
		/**
		 * Only the placeholder pair, which isDefauleField skips, so getUrlParam returns an empty
		 * string.
		 */
		public int _nouse;
		public boolean hasFieldOf_nouse;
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
		Field[] fields = this.urlParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;

			try {
				// A null value is skipped; for this class the loop never gets this far.
				Object value = field.get(this.urlParam);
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
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return param;
	}

	@Override
	public String getUrlPathParam() {
		// Reflection finds only the two skipped placeholders, so the path suffix stays empty.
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
				// Any reflection or cast error ends the build with this unchecked exception.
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
		// The alarm details go only in the PUT body built from data.
		return super.buildExpressApi("PUT", this.getUrlParam(), this.getUrlPathParam(), "EVO.ECM.HandleAlarm",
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
				// On a JsonParseException the trace is printed and data keeps its previous value,
				// null for a new Response.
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
			/**
			 * The reply's data object carries nothing beyond this placeholder pair, so the outcome
			 * is read from code, errMsg and success.
			 */
			public int _nouse;
			public boolean hasFieldOf_nouse;
		}
	}
}
