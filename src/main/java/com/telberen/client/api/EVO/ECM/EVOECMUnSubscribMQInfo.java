/*
 * Cancels a subscription by name through a DELETE named EVO.ECM.UnSubscribMQInfo, with the name
 * carried in the query string. Callers set urlParam.name before build(). build() reflects over
 * urlParam to make the query string, adds an empty path, and serialises the placeholder-only data
 * as the body. The reply is decoded into a code, an error message and a success flag.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOECMUnSubscribMQInfo extends ExpressApiRequest {
	public EVOECMUnSubscribMQInfo() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	/**
	 * The placeholder skip applies only to the URL builders. Gson still writes this object, so the
	 * body is {"_nouse":0,"hasFieldOf_nouse":false}.
	 */
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	/**
	 * name is the only field getUrlParam emits. For example, name="alarmSub" gives name=alarmSub,
	 * and a null name gives an empty query string.
	 */
	public static class UrlParam {
		public String name;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	/**
	 * All three fields are read as strings, including success. Keys missing from the reply leave
	 * them null.
	 */
	public static class ResponseData {
		public String code;
		public String errMsg;
		public String success;

	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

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
	 * Values are not encoded, so a name containing & or = is inserted exactly as written.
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

	/**
	 * The only request in this group sent with DELETE. The name in the URL selects the
	 * subscription, and the body holds only placeholders.
	 */
	@Override
	public boolean build() {
		Gson gson = new Gson();
		boolean result = buildExpressApi("DELETE", getUrlParam(), getUrlPathParam(), "EVO.ECM.UnSubscribMQInfo", gson.toJson(data));
		return result;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
