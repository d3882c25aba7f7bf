/*
 * Prepares a GET call named EVO.BRM.GetMenuRight whose only real input is the terminal query
 * parameter, and reads back a list of menu entries inside a code, errMsg and success envelope.
 * getUrlParam turns the public fields of urlParam into name=value pairs, and getUrlPathParam turns
 * urlPathParam into a slash-joined suffix. data holds only placeholders and is serialized as the
 * body. Set terminal before calling build(), which reads all three holders at that moment and
 * hands them to buildExpressApi.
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

public  class EVOBRMGetMenuRight extends ExpressApiRequest {
	
	public RequestData data=new RequestData();
	public UrlPathParam urlPathParam=new UrlPathParam();
	public UrlParam urlParam=new UrlParam();
	@Override
	public String getUrlParam() {
		Field[] field = this.urlParam.getClass().getFields(); 		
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
					// With terminal set to web the loop yields terminal=web. With terminal left
					// null the field is skipped and the query string is empty.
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
						// The first pair is written bare and each later pair gets a leading
						// ampersand, so two fields a and b give a=1&b=2.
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
				// Reflective read failures are rethrown as an unchecked exception with a fixed
				// message, so callers of build() see them as a RuntimeException.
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
		 return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetMenuRight", gson.toJson(this.data));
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
		public String terminal;
	}
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	 public  static class ResponseData{
		public String code;
		public String errMsg;
		public boolean success;
		public Data data=new Data();
		
		public static class Data{
			 /**
			  * Initialized so that a reply without a menus key leaves an empty list, because Gson
			  * builds Data through its no-argument constructor.
			  */
			 public List<MenusElement> menus=new ArrayList<MenusElement>();
			
			public static class MenusElement{
				public String menuCode;
				public String menuIcon;
				public String menuName;
				public String menuPath;
				public String module;
				
			}
		}
	}
	

	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataString) {
			Gson gson = new Gson();
			try {
				// Parsing replaces data wholesale. A JsonParseException is only printed, which
				// leaves data as it was.
				data = gson.fromJson(dataString,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
}
