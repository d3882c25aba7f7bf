/*
 * Prepares a GET call named EVO.BRM.GetNavigation that passes a language as a query parameter and
 * reads back a list of path and translation entries. The public fields of urlParam and
 * urlPathParam are read by reflection into a query string and a path suffix. data holds only
 * placeholders and is serialized with Gson as the body. build() collects these at call time and
 * passes them with the method and operation name to buildExpressApi. Response parses the reply
 * into ResponseData.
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

public  class EVOBRMGetNavigation extends ExpressApiRequest {
	
	public RequestData data=new RequestData();
	public UrlPathParam urlPathParam=new UrlPathParam();
	public UrlParam urlParam=new UrlParam();
	@Override
	public String getUrlParam() {
		// getFields returns only public fields, and the reflection API fixes no order for them, so
		// with more than one parameter the order of the pairs is not guaranteed.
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
					// With language set to en the result is language=en. A null language is
					// skipped, giving an empty string, which build() still passes on.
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
		 return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetNavigation", gson.toJson(this.data));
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
		public String language;
	}
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	 public static  class ResponseData{
		/**
		 * Starts as an empty list, so a reply without a value key leaves it empty rather than
		 * null, because Gson builds ResponseData through its no-argument constructor.
		 */
		public List<ValueElement> value=new ArrayList<ValueElement>();
		
		public static class ValueElement{
			public String menuPath;
			public String menuTranslation;
			public String uniqueMenuCode;
			
		}
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataString) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is only printed, so after bad input data stays null on a
				// fresh Response.
				data = gson.fromJson(dataString,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
}
