/*
 * Describes the POST call named Express.vtalkPhone.setUserSubscribeStatus, whose only input is the
 * subscribeStatus string in data. Build reflects over the urlParam and urlPathParam holders to
 * form the query and path. Both hold only placeholders, so both are empty. Build then passes the
 * JSON form of data to buildExpressApi. The Response made by createResponse maps the reply onto a
 * ResponseData made of placeholders.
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
 * 设置用户的订阅状态
 */
public class ExpressvtalkPhonesetUserSubscribeStatus extends ExpressApiRequest{
	

	public ExpressvtalkPhonesetUserSubscribeStatus() {
		
	}

	/**
	 * If subscribeStatus is left null, Gson's default settings drop it and the body becomes an
	 * empty JSON object.
	 */
	public static class RequestData{
		public String subscribeStatus;
	
	}
	
	/**
	 * Carries no reply fields, so a parsed reply yields only _nouse and hasFieldOf_nouse, 0 and
	 * false when absent.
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
	 * Collects public, non-placeholder, non-null fields of urlParam as name=value joined by &.
	 * Lists are written as items each followed by a comma, and other non-String types use their
	 * string form. Since urlParam holds only placeholders, this returns an empty string.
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
				// Reflection errors surface as an unchecked exception instead of a partial query.
				throw new RuntimeException("getUrlParam" + " invocation has error");
			}

		}
		
		return retStr;
		
	}
	
	/**
	 * Adds /value for non-empty Strings and for each non-empty item of a List<String>, ignoring
	 * other types. A null list item fails and is rethrown below. This gives an empty string for
	 * the placeholder-only urlPathParam.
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
	 * The parameters are read as build runs, so set data and the holders before calling; the
	 * boolean comes from buildExpressApi.
	 */
	public boolean build(){
		Gson gson = new Gson();
		return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Express.vtalkPhone.setUserSubscribeStatus", gson.toJson(this.data));
	}
	

	
	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		/**
		 * A parse failure is printed and swallowed; data keeps its previous value, null for a new
		 * Response.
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
