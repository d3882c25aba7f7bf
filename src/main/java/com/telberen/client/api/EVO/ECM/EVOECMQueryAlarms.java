/*
 * Builds a paged alarm search, sends it as a POST named EVO.ECM.QueryAlarms, and decodes the reply
 * into a list of alarm records. The caller fills the data, urlParam and urlPathParam objects that
 * the constructor creates, then calls build(). build() turns urlParam into a query string and
 * urlPathParam into path segments by reading their public fields through reflection, and
 * serialises data to JSON with Gson. In this class both parameter holders have only the
 * placeholder fields that those loops skip, so every filter travels in the JSON body.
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

public class EVOECMQueryAlarms extends ExpressApiRequest {
	public EVOECMQueryAlarms() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}

	/**
	 * Gson leaves null strings out of the body but always writes the int fields. An unset
	 * alarmStat, pageNum or pageSize is therefore sent as 0, and an untouched list is sent as [].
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
		public int pageNum;
		public int pageSize;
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
	 * Gson creates this object through its implicit no-argument constructor. If the reply has no
	 * pageData key, pageData stays the empty list from its initializer.
	 */
	public static class ResponseData {
		public String queryTime;
		public List<PageDataElement> pageData = new ArrayList<PageDataElement>();

		public static class PageDataElement {
			public String alarmCode;
			public String alarmDate;
			public int alarmGrade;
			public String alarmPosition;
			public int alarmStatus;
			public int alarmType;
			public String channelId;
			public String channelName;
			public String deviceCode;
			public String deviceName;
			public String handleDate;
			public String handleMessage;
			public int handleStat;
			public String handleUser;
			public long id;
			public String mailReceivers;
			public String memo;
			public String nodeCode;
			public String picture;
			public String pictureSize;
		}
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

		/**
		 * If the reply is not valid JSON for ResponseData, the method only prints the stack trace.
		 * data keeps its previous value, which is null on a fresh Response.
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
	 * Writes each public field of urlParam that is not a placeholder and not null as key=value,
	 * joined by &. For example, a="x" and b=["p","q"] give a=x&b=p,q, because every list element
	 * gets a trailing comma. Values are inserted as raw text, and any other type uses its
	 * toString. Any failure is rethrown as a RuntimeException that carries only a fixed message.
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
	 * Appends "/value" for each non-empty String field and each non-empty element of a
	 * List<String> field. Fields of other types, such as int, add nothing. A null list element
	 * throws, and that surfaces as the RuntimeException below.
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
		boolean result = buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.ECM.QueryAlarms", gson.toJson(data));
		return result;
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
