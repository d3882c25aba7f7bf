/*
 * Builds the EVO.BRM.GetConfig call as a GET whose query string carries configSeq and configType,
 * and parses the reply into a list of config entries. The caller sets the urlParam ints before
 * build. build turns them into a query string by reflection in getUrlParam and joins it with an
 * empty path from getUrlPathParam and the JSON of data. createResponse returns a Response, and
 * parseData maps the reply envelope and its value list with Gson.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVOBRMGetConfig extends ExpressApiRequest{
	public static class ResponseData {
		public static class Data {
			public static class ValueElement {
				/**
				 * Each element mirrors one JSON object in the reply's value array. Gson fills
				 * fields by exact name, so keys not listed here are ignored.
				 */
				public int configSeq;
				public String configName;
				public int configType;
				public String configPar1;
				public String configPar2;
				public String configPar3;
			}
			/**
			 * Starts empty, so a reply with no value key still gives an empty list. An explicit
			 * JSON null replaces it with null.
			 */
			public List<ValueElement> value = new ArrayList<ValueElement>();
		}
		public String code;
		public String errMsg;
		public String success;
		public Data data = new Data();
	}
	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		public Response(){
		}
		/**
		 * On a JsonParseException, data stays null and the stack trace is only printed. Callers
		 * must check data before reading value.
		 */
		@Override
		public void parseData(String data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data, ResponseData.class);
			}
			catch (JsonParseException jpE) {
				jpE.printStackTrace();
			}
		}
	}

	/**
	 * Both fields are primitives, so they are never skipped and are always sent, as 0 when left
	 * unset.
	 */
	public static class UrlParam {
		public int configSeq;
		public int configType;
	}
	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	public UrlPathParam urlPathParam = new UrlPathParam();
	public UrlParam urlParam = new UrlParam();

	public EVOBRMGetConfig() {
		super();
	}
	@Override
	public String getUrlParam() {
		String pathParam = "";
		// With configSeq 5 and configType 2, the loop yields "configSeq=5&configType=2", though
		// the pair order follows getFields and is not guaranteed.
		final Field fields[] = urlParam.getClass().getFields();
		for(Field field : fields) {
			final String fieldName = field.getName();
			if(isDefauleField(fieldName)) {
				continue;
			}
			try {
				final Object fieldValue = field.get(urlParam);
				if(null == fieldValue) {
					continue;
				}
				String valueName;
				final String genericName = field.getGenericType().toString();
				if(genericName.equals("class java.lang.String")) {
					valueName = (String)fieldValue;
				} else if(genericName.equals("java.util.List<java.lang.String>")) {
					valueName = "";
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>)fieldValue;
					for(String s : list) {
						valueName += s + ",";
					}
				} else {
					// Both ints take this branch, because getGenericType().toString() for an int
					// field is "int", not a class name.
					valueName = fieldValue + "";
				}
				if(!pathParam.equals("")) {
					pathParam += String.format("&%s=%s", fieldName, valueName);
				} else {
					pathParam = String.format("%s=%s", fieldName, valueName);
				}
			}
			catch(Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return pathParam;
	}
	@Override
	public String getUrlPathParam() {
		String urlPathParam = "";
		// UrlPathParam holds only the skipped fields, so this always returns "" for this request.
		final Field fields[] = this.urlPathParam.getClass().getFields();
		for(Field field : fields) {
			final String fieldName = field.getName();
			if(isDefauleField(fieldName)) {
				continue;
			}
			try {
				final Object fieldValue = field.get(this.urlPathParam);
				if(null == fieldValue) {
					continue;
				}
				String valueName;
				final String genericName = field.getGenericType().toString();
				if(genericName.equals("class java.lang.String")) {			
					valueName = (String)fieldValue;
					if(valueName.equals("")) {
						continue;
					} else {
						urlPathParam += "/" + valueName;
					}
				} else if(genericName.equals("java.util.List<java.lang.String>")) {
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>)fieldValue;
					for(String s : list) {
						if(s.equals("")) {
							continue;
						} else {
							urlPathParam += "/" + s;
						}
					}
				}
			}
			catch(Exception e) {
				// Any failure while reading a field, including a null element in a List<String>,
				// is rethrown with this fixed message.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return urlPathParam;
	}
	/* 自动生成的参数不需要实现 */
	private boolean isDefauleField(String fieldName) {
		if(fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse")) {
			return true;
		}
		else {
			return false;
		}
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The GET still carries a JSON body of RequestData's two fields. What the boolean result
		// means is decided by buildExpressApi.
		return buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.BRM.GetConfig", gson.toJson(data));
	}
	public TelberenResponse createResponse() {
		return new Response();
	}
}
