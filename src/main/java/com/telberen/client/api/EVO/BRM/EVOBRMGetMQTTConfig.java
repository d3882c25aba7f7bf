/*
 * Prepares a POST call named EVO.BRM.GetMQTTConfig that sends a public key in the JSON body and
 * reads back a flat record of server URIs, user, password and address. The URL parts come from
 * reflective reads of urlParam and urlPathParam, which hold only placeholder fields here, so both
 * are empty strings. build() passes the method, URL parts, operation name and body to
 * buildExpressApi. Response maps the reply directly onto ResponseData, which has no envelope
 * fields.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public  class EVOBRMGetMQTTConfig extends ExpressApiRequest {
	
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
						// Only String and List<String> fields add to the path. For a list of a,
						// empty and b the loop yields /a/b, because empty items are skipped.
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
		 // The URL helpers run before the body is serialized, so a failed reflective read surfaces
		 // from build() as a RuntimeException before buildExpressApi is called.
		 return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetMQTTConfig", gson.toJson(this.data));
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData{
		public String publicKey;
	}
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	
	 public static class ResponseData{
			public String serverURIs;

			public String user;
			public String password;
			public String address;

	}
	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataString) {
			Gson gson = new Gson();
			try {
				// Gson matches JSON keys to these field names exactly. Keys without a field are
				// ignored and missing keys leave fields null. A JsonParseException is only
				// printed, which leaves data null on a fresh Response.
				data = gson.fromJson(dataString,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
}
