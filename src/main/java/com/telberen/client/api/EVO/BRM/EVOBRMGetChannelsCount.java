/*
 * Builds the EVO.BRM.GetChannelsCount call as a GET and parses the reply into four flat values.
 * The caller fills the public data, urlPathParam and urlParam objects, then calls build. build
 * reads the two parameter holders by reflection through getUrlParam and getUrlPathParam, and hands
 * both strings and a Gson JSON body to buildExpressApi. createResponse supplies the matching
 * Response, whose parseData turns the reply text into ResponseData. Both parameter holders contain
 * only the two fields isDefauleField skips, so the query string and path suffix both come out
 * empty.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOBRMGetChannelsCount extends ExpressApiRequest{
	/**
	 * Gson maps this from the top level of the reply, with no code or errMsg wrapper, matching
	 * keys to these field names exactly. A missing key leaves the counts at 0 and rootOrgCode
	 * null.
	 */
	public static class ResponseData {
		public String rootOrgCode;
		public int orgCount;
		public int deviceCount;
		public int channelCount;
	}
	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		public Response(){
		}
		/**
		 * data stays null until a parse succeeds. A JsonParseException, which also covers
		 * malformed or mistyped JSON, is only printed, so callers must check data for null.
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

	public static class UrlParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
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

	public EVOBRMGetChannelsCount() {
		super();
	}
	@Override
	public String getUrlParam() {
		String pathParam = "";
		// getFields returns public fields only, and the JDK promises no order, so the order of
		// pairs in the query string is not fixed.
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
					// Primitives and any other type go through string concatenation, so an int 7
					// becomes "7". Boxed primitives are never null, so the null check above only
					// skips unset reference fields.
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
				// Only String and List<String> fields add path segments, each written as "/value"
				// with empty strings skipped. int and boolean fields add nothing.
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
		// Even for GET, gson.toJson(data) yields a body holding the two RequestData fields,
		// {"_nouse":0,"hasFieldOf_nouse":false}. The boolean returned is whatever buildExpressApi
		// reports.
		return buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.BRM.GetChannelsCount", gson.toJson(data));
	}
	public TelberenResponse createResponse() {
		return new Response();
	}
}
