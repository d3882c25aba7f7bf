/*
 * Builds the GET request for EVO.ECM.GetAlarmTypes and decodes the reply into a tree of
 * categories, affiliations and alarm types. The caller sets urlParam.language. build() then uses
 * reflection to turn urlParam into a query string and urlPathParam into a path suffix, serializes
 * data with Gson as the body, and passes all of it to buildExpressApi. createResponse() supplies
 * the Response whose parseData fills ResponseData from the reply JSON.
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

public class EVOECMGetAlarmTypes extends ExpressApiRequest {
	/**
	 * Holds only the _nouse pair, which isDefauleField keeps out of the URL; Gson still writes
	 * both into the body at their defaults, 0 and false.
	 */
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlParam {
		public String language;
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
		// getFields returns only public fields, in no guaranteed order.
		Field[] fields = this.urlParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;

			try {
				Object value = field.get(this.urlParam);
				if (value == null) {
					continue;
				}

				String value_str = "";
				// The generic type string picks the format. A String is used as is, a List<String>
				// gets a comma after every item (a and b give a,b,), and any other type is
				// concatenated, so an int 5 gives 5.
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

				// The first pair has no leading ampersand, so language=en followed by x=1 gives
				// language=en&x=1. A null language adds nothing and leaves an empty string.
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
		// Only non-empty Strings and non-empty List<String> items add /value segments, so a list
		// of a, empty, b gives /a/b. Every field here is a skipped placeholder, so the result is
		// empty.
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
		// Both URL parts are taken from the field values at the moment build() runs, and the Gson
		// body is passed even for this GET.
		return super.buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.ECM.GetAlarmTypes",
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
				// Gson maps JSON keys to field names, and keys absent from the reply keep the
				// initialised defaults, such as the empty lists below. On a JsonParseException the
				// trace is printed and data keeps its old value, which is null on a fresh
				// Response.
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
			 * Each category holds its affiliations, and each affiliation holds a TreeParam plus
			 * its alarm types as number and name pairs.
			 */
			public List<AlarmTypeTreeListElement> alarmTypeTreeList = new ArrayList<AlarmTypeTreeListElement>();

			public static class AlarmTypeTreeListElement {
				public int affiliationCategory;
				public String affiliationCategoryName;
				public List<AffiliationListElement> affiliationList = new ArrayList<AffiliationListElement>();

				public static class AffiliationListElement {
					public int affiliation;
					public String affiliationName;
					public TreeParam treeParam = new TreeParam();

					public List<AlarmTypeListElement> alarmTypeList = new ArrayList<AlarmTypeListElement>();

					public static class AlarmTypeListElement {
						public int alarmType;
						public String alarmTypeName;
					}

					public static class TreeParam {
						public String type;
						public List<String> chCapability = new ArrayList<String>();
					}
				}
			}
		}
	}
}
