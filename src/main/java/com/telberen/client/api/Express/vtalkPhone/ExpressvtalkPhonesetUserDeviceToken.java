/*
 * Describes the POST call named Express.vtalkPhone.setUserDeviceToken: the caller fills the device
 * fields of data, and build sends them as a JSON body. Build also turns the urlParam and
 * urlPathParam holders into a query string and a path suffix by reflection. Both holders contain
 * only placeholders, so both strings are empty. The reply is parsed by the Response from
 * createResponse into a ResponseData that likewise holds only placeholders.
 */
package com.telberen.client.api.Express.vtalkPhone;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 保存推送标识
 */
public class ExpressvtalkPhonesetUserDeviceToken extends ExpressApiRequest{
	

	public ExpressvtalkPhonesetUserDeviceToken() {
		
	}

	/**
	 * Gson leaves out null fields by default, so any of these four strings left unset is missing
	 * from the body rather than sent as null.
	 */
	public static class RequestData{
		public String deviceType;
		
		public String deviceToken;
		
		public String macAddress;
		
		public String locale;
	
	}
	
	/**
	 * parseData sets _nouse and hasFieldOf_nouse only if the reply has them; otherwise they stay 0
	 * and false.
	 */
	public static class ResponseData{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	
	}
	
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	

	public RequestData data = new RequestData();
	
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public UrlParam urlParam = new UrlParam();
	

	/**
	 * Each public, non-placeholder, non-null field of urlParam becomes name=value, joined by &.
	 * For example, a String field a set to x and a List<String> field b holding p and q would give
	 * a=x&b=p,q, with a trailing comma, though field order follows getFields and is not fixed.
	 * With the fields declared here the result is empty.
	 */
	@Override
	public String getUrlParam() {
		Class<?> c = urlParam.getClass();
		Field[] fields = c.getFields();
		String retStr = "";
		for (Field f : fields) {
			String nameString = f.getName();

			if (this.isDefauleField(nameString)) {
				continue;
			}

			try {
				Object object = f.get(urlParam);
				if (null == object) {
					continue;
				}
				String outerStr = null;
				String typename = f.getGenericType().toString();
				if (typename.equals("class java.lang.String")) {
					outerStr = (String) object;

				} else if (typename.equals("java.util.List<java.lang.String>")) {
					String tempSte = "";
					@SuppressWarnings("unchecked")
					List<String> tempLis = (List<String>) object;
					for (String aString : tempLis) {
						tempSte += aString + ",";
					}
					outerStr = tempSte;
				} else {
					outerStr = object + "";
				}

				if (!retStr.equals("")) {
					retStr += String.format("&%s=%s", nameString, outerStr);
				} else {
					retStr += String.format("%s=%s", nameString, outerStr);
				}

			} catch (Exception e) {
				// Wraps any reflection error in an unchecked exception, so a failed read ends
				// build rather than yielding a partial string.
				throw new RuntimeException("getUrlParam" + " invocation has error");
			}

		}
		
		return retStr;
		
	}
	
	/**
	 * Only String and List<String> fields add to the path, each non-empty value as /value; empty
	 * strings are skipped so no double slash appears. Here it returns an empty string.
	 */
	@Override
	public String getUrlPathParam() {
		Class<?> c = urlPathParam.getClass();
		Field[] fields = c.getFields();
		String retStr = "";
		for (Field f : fields) {
			String nameString = f.getName();

			if (this.isDefauleField(nameString)) {
				continue;
			}

			try {
				Object object = f.get(urlPathParam);
				if (null == object) {
					continue;
				}
				String outerStr = null;
				String typename = f.getGenericType().toString();
				if (typename.equals("class java.lang.String")) {
					outerStr = (String) object;
					if (!outerStr.equals("")) {
						retStr += "/" + outerStr;
					}

				} else if (typename.equals("java.util.List<java.lang.String>")) {
					@SuppressWarnings("unchecked")
					List<String> tempLis = (List<String>) object;
					for (String aString : tempLis) {
						if (aString.equals("")) {
							continue;
						}
						retStr += "/" + aString;
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam" + " invocation has error");
			}

		}
		
		
		return retStr;
	}
	
	// placeholder fields of parameter classes that carry no real values
	private boolean isDefauleField(String string){
		if(string.equals("_nouse")){
			return true;
		}else if(string.equals("hasFieldOf_nouse")){
			return true;
		}
		return false;
	}


	/**
	 * Sends POST with the serialized data as the body. The query and path are taken from the
	 * holders at call time, so they must be filled first.
	 */
	public boolean build(){
		Gson gson = new Gson();
		return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Express.vtalkPhone.setUserDeviceToken", gson.toJson(this.data));
	}
	

	
	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		/**
		 * A reply Gson cannot read is printed and ignored, leaving data unchanged.
		 */
		@Override
		public void parseData(String jsonString) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonString, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
