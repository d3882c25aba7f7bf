/*
 * Describes one GET call named Express.vtalkPhone.getUserSubscribeStatus and turns it into the
 * pieces the base request class needs. The caller fills the public data, urlParam and urlPathParam
 * holders, then calls build. Build reads the two parameter holders by reflection into a query
 * string and a path suffix, and serializes data to JSON with Gson. The object from createResponse
 * later takes the reply body through parseData and exposes subscribeStatus. Every parameter holder
 * here has only the placeholder fields, so the query and path strings come out empty.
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
 * 获取用户的订阅状态
 */
public class ExpressvtalkPhonegetUserSubscribeStatus extends ExpressApiRequest{
	

	public ExpressvtalkPhonegetUserSubscribeStatus() {
		
	}

	/**
	 * Holds only placeholders, yet Gson still writes primitive fields, so the body built for this
	 * GET carries _nouse as 0 and hasFieldOf_nouse as false.
	 */
	public static class RequestData{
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
	 * Builds name=value pairs from each public field of urlParam except the placeholders, and
	 * skips fields whose value is null. A String goes in as it is, a List<String> becomes its
	 * items each followed by a comma, and any other type uses its string form. Pairs are joined
	 * with & in the order getFields returns, which is not guaranteed. With only placeholders here
	 * the result is an empty string.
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
				// Any reflection failure becomes an unchecked exception, so build stops instead of
				// using a partial query.
				throw new RuntimeException("getUrlParam" + " invocation has error");
			}

		}
		
		return retStr;
		
	}
	
	/**
	 * Appends /value for each non-empty String field and /item for each non-empty item of a
	 * List<String> field. Fields of other types add nothing. A null item in a list fails inside
	 * the try and turns into the exception below.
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
	 * Query and path are read from the holders at this moment, so every parameter must be set
	 * before calling; the result is whatever buildExpressApi reports.
	 */
	public boolean build(){
		Gson gson = new Gson();
		return this.buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "Express.vtalkPhone.getUserSubscribeStatus", gson.toJson(this.data));
	}
	
	/**
	 * subscribeStatus stays null when the reply has no such key.
	 */
	public static class ResponseData{
		public String subscribeStatus;
	
	}

	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		/**
		 * A body that Gson cannot map to ResponseData is printed and swallowed, which leaves data
		 * at its earlier value, null on a fresh Response.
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
