/*
 * Prepares a POST call named EVO.BRM.GetMQConfig that sends a public key in the JSON body and
 * reads back a block of connection and certificate strings. The query string and path suffix are
 * built by reflection over the public fields of urlParam and urlPathParam. Both hold only
 * placeholder fields here, so both come out empty. build() passes the method, query, path,
 * operation name and serialized data to buildExpressApi. Response parses the reply into a code,
 * errMsg and success envelope around a nested Data block.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public  class EVOBRMGetMQConfig extends ExpressApiRequest {
	
	public RequestData data=new RequestData();
	public UrlPathParam urlPathParam=new UrlPathParam();
	public UrlParam urlParam=new UrlParam();
	@Override
	public String getUrlParam() {
		Field[] field = urlParam.getClass().getFields(); 
		String urlParam_="";
		for (Field item:field){
			String name=item.getName();
			// isDefauleField filters by exact name, so a real parameter must not be called _nouse
			// or hasFieldOf_nouse, or it will be dropped from the URL.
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
						// The first pair is written without a leading ampersand and each later
						// pair gets one, so two fields give for example a=1&b=2.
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
		 return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.BRM.GetMQConfig", gson.toJson(this.data));
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData{
		/**
		 * publicKey is the only field of the body; if it is left null, Gson's default settings
		 * omit it and the body is {}.
		 */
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
		
		/**
		 * Gson creates ResponseData through its no-argument constructor, so this initializer runs
		 * and data stays an empty Data object when the reply has no data key.
		 */
		public Data data=new Data();
		
		public static class Data{
			public String serverURIs;
			public String user;
			public String clientCert;
			public String cacert;
			public String address;
			public String clientKey;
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
