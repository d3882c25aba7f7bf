/*
 * Registers a subscription by sending a nested JSON description of the subscriber and the events
 * it wants, as a POST named EVO.ECM.SubscribMQInfo. Callers populate data.param: the subsystem
 * identity and a list of monitors, each with event categories, grades and authority filters.
 * build() serialises that tree with Gson, and the URL builders contribute nothing because the URL
 * holders declare only placeholders. The reply is decoded into a ResponseData that keeps none of
 * its content.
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

public class EVOECMSubscribMQInfo extends ExpressApiRequest {
	public EVOECMSubscribMQInfo() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	/**
	 * Serialises as {"param":{"subsystem":{...},"monitors":[...]}}. Every nested list starts
	 * empty, so a caller can add elements without creating the lists first.
	 */
	public static class RequestData {
		public Param param = new Param();

		public static class Param {
			public Subsystem subsystem = new Subsystem();
			public List<MonitorsElement> monitors = new ArrayList<MonitorsElement>();

			public static class MonitorsElement {
				public String monitor;
				public String monitorType;
				public List<EventsElement> events = new ArrayList<MonitorsElement.EventsElement>();

				/**
				 * domainSubscribe and subscribeAll are always written, as 0 when unset. grades and
				 * authorities go out as [] when nothing was added.
				 */
				public static class EventsElement {
					public String category;
					public int domainSubscribe;
					public int subscribeAll;
					public List<Integer> grades = new ArrayList<Integer>();
					public List<AuthoritiesElement> authorities = new ArrayList<EventsElement.AuthoritiesElement>();

					public static class AuthoritiesElement {
						public List<String> orgs = new ArrayList<String>();
						public List<String> nodeCodes = new ArrayList<String>();
						public List<Integer> types = new ArrayList<Integer>();
					}
				}
			}

			/**
			 * A null magic or name is omitted from the JSON, while subsystemType is sent as 0
			 * unless it is set.
			 */
			public static class Subsystem {
				public String magic;
				public String name;
				public int subsystemType;
			}
		}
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
	 * Declares only placeholder fields, and Gson ignores reply keys it has no field for. A
	 * successful reply therefore leaves nothing but these defaults in data.
	 */
	public static class ResponseData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

		/**
		 * Parse errors are printed and swallowed. data then stays null, which is the only sign a
		 * caller gets that the body failed to parse.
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
	 * Returns "" because both UrlParam fields are placeholders. A non-placeholder field would be
	 * emitted as key=value, joined by &.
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
	 * Returns "" for the same reason. Only non-empty String values or List<String> elements would
	 * produce "/segment" pieces.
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

	/**
	 * The JSON body is the only carrier of the subscription description. Both URL pieces are empty
	 * strings.
	 */
	@Override
	public boolean build() {
		Gson gson = new Gson();
		boolean result = buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.ECM.SubscribMQInfo", gson.toJson(data));
		return result;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
