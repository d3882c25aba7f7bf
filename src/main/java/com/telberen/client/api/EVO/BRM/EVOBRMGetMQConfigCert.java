/*
 * Prepares a POST call named EVO.BRM.GetMQConfigCert that sends a public key and reads back a
 * single clientP12 value inside a code, errMsg and success envelope. urlParam and urlPathParam
 * hold only placeholder fields, which the reflective builders skip, so the query string and path
 * suffix are empty. data is serialized to JSON as the body. build() hands these to buildExpressApi
 * with the method and operation name, and createResponse supplies the Response that parses the
 * reply with Gson.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public  class EVOBRMGetMQConfigCert extends ExpressApiRequest {
	
	public RequestData data=new RequestData();
	public UrlPathParam urlPathParam=new UrlPathParam();
	public UrlParam urlParam=new UrlParam();
	@Override
	public String getUrlParam() {
		// Every public field other than the two placeholders becomes one name=value pair, in the
		// order getFields returns them.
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
					// A null field value adds nothing, so an unset String leaves its name out of
					// the query entirely. A primitive field is boxed and never null, so it is
					// always written.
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
	        	// Any reflective failure, such as an IllegalAccessException, is rethrown unchecked
	        	// with a fixed message, so build() callers see it as a RuntimeException.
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
		 return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetMQConfigCert", gson.toJson(this.data));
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
	
	 public  static class ResponseData{
		public String code;
		public String errMsg;
		public String success;
		public Data data=new Data();
		
		public static class Data{
			public String clientP12;
		}
	}
	

	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataString) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataString,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
}
