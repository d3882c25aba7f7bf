/*
 * Prepares a GET call named EVO.BRM.GetIndex and reads back four text fields from the reply.
 * Public fields of three holder objects are read by reflection: urlParam becomes a query string,
 * urlPathParam becomes a path suffix, and data is serialized whole to JSON. build() hands all
 * three, plus the HTTP method and operation name, to buildExpressApi. Callers set fields before
 * build(), because the helper methods read the holders at call time.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public  class EVOBRMGetIndex extends ExpressApiRequest {
	
	/**
	 * Gson serializes every field here, placeholders included, because the placeholder filter is
	 * applied only to the URL builders; the body therefore carries _nouse as 0 and
	 * hasFieldOf_nouse as false.
	 */
	public RequestData data=new RequestData();
	public UrlPathParam urlPathParam=new UrlPathParam();
	public UrlParam urlParam=new UrlParam();
	@Override
	public String getUrlParam() {
		Field[] field = urlParam.getClass().getFields(); 
		String urlParam_="";
		for (Field item:field){
			String name=item.getName();
			if(isDefauleField(name))
				continue;
			String value="";
			try {
				Object obj=item.get(urlParam);
				if(obj==null){
					
				}else{
					String type=item.getGenericType().toString();
					// The type is matched on the text of the generic type. A String is used as it
					// is, and a List<String> is joined with a comma after each item, so [a, b]
					// gives a,b,. Anything else, such as a boxed int, goes through string
					// concatenation.
					if(type.equals("class java.lang.String")){ 
						value=(String)obj; 
					}
					else if(type.equals("java.util.List<java.lang.String>")){
						List<String> tmp=(List<String>)obj;
						for(String t:tmp){
							value=value+t+",";
						}
					}else{
						value=obj+"";
					}
					if(!urlParam_.equals("")){
						urlParam_+=String.format("&%s=%s",name,value); 
					}else{
						urlParam_=String.format("%s=%s",name,value); 
					}
				}
	        } catch (Exception e) {
	        	throw new RuntimeException("getUrlParam invocation has error");
			}  	
		}

		return urlParam_;
	}

	@Override
	public String getUrlPathParam() {
		Field[] field = urlPathParam.getClass().getFields(); 
		String urlPathParam_="";
		for (Field item:field){
			if(isDefauleField(item.getName()))
				continue;
			try {
				Object obj;
				obj = item.get(urlPathParam);

		 		if(obj==null){}else{
		 			String type=item.getGenericType().toString();
					if(type.equals("class java.lang.String")){
						if(!((String) obj).equals(""))	urlPathParam_+=("/"+(String)obj);
					}else if(type.equals("java.util.List<java.lang.String>")){
						List<String> tmp=(List<String>)obj;
						for(String t:tmp){
							if(t.equals(""));
							else urlPathParam_+=("/"+t);
						}
					}

		 		}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}  	  	
		}

		return urlPathParam_;
	}

	// placeholder fields of parameter classes that carry no real value
	private boolean isDefauleField(String field_name) {
		return field_name.equals("_nouse")||field_name.equals("hasFieldOf_nouse");
	}

	public boolean build() {

		Gson gson = new Gson();
		 return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetIndex", gson.toJson(this.data));
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	 public static  class ResponseData{
		public String clientLoginBackground;
		public String loginLogo;
		public String platName;
		public String updateTime;
		
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataString) {
			Gson gson = new Gson();
			try {
				// On malformed JSON the exception is only printed, so data keeps its earlier
				// value, which is null on a fresh Response.
				data = gson.fromJson(dataString,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
}
