/*
 * Builds the EVO.BRM.GetClientVersion call as a GET with an empty query string and path suffix,
 * and reads back a version reply. build calls getUrlParam and getUrlPathParam, which walk the
 * public fields of urlParam and urlPathParam by reflection. It then passes both strings, the
 * method name and the JSON of data to buildExpressApi. The Response from createResponse holds the
 * parsed reply, a code, errMsg and success envelope around lastVersion and updateUrl.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOBRMGetClientVersion extends ExpressApiRequest{
	/**
	 * All envelope fields are Strings. Gson builds this class through its no-arg constructor, so
	 * if the reply lacks a data key, data keeps its empty Data with lastVersion and updateUrl
	 * null.
	 */
	public static class ResponseData {
		public static class Data {
			public String lastVersion;
			public String updateUrl;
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
		 * Parse errors are printed and swallowed, leaving data null, so a null data means the
		 * reply text could not be mapped.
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

	public EVOBRMGetClientVersion() {
		super();
	}
	@Override
	public String getUrlParam() {
		String pathParam = "";
		// The field array comes from the runtime class of urlParam. Fields named _nouse or
		// hasFieldOf_nouse are skipped, and each remaining field becomes one name=value pair
		// joined by "&".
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
						// Each element gets a trailing comma, so a list ["a","b"] becomes "a,b,"
						// and an empty list gives an empty value.
						valueName += s + ",";
					}
				} else {
					valueName = fieldValue + "";
				}
				if(!pathParam.equals("")) {
					pathParam += String.format("&%s=%s", fieldName, valueName);
				} else {
					pathParam = String.format("%s=%s", fieldName, valueName);
				}
			}
			catch(Exception e) {
				// Any reflection or cast failure comes out as an unchecked exception with this
				// fixed message, without the underlying exception attached.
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
				// Each non-empty String adds "/value" in field order, so values "x" and "y" give
				// "/x/y". Here no such field exists and the result is "".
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
		// The check is by exact name, so these two fields never reach the query string or path.
		// Gson still writes them into the JSON body.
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
		// Sends GET with a body of the two RequestData fields. The result is the boolean from
		// buildExpressApi.
		return buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.BRM.GetClientVersion", gson.toJson(data));
	}
	public TelberenResponse createResponse() {
		return new Response();
	}
}
