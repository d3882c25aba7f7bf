/*
 * Describes one POST call named "EVO.LINKAGE.Device", for which callers fill data with device and
 * user details. build() turns urlParam into a query string and urlPathParam into a path suffix by
 * reflection, serializes data to JSON with Gson, and hands all of it to the inherited
 * buildExpressApi. createResponse() supplies a Response whose parseData fills ResponseData from
 * the returned JSON. UrlParam and UrlPathParam hold only the placeholder fields that
 * isDefauleField filters out, so both URL strings come out empty for this call.
 */
package com.telberen.client.api.EVO.LINKAGE;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class EVOLINKAGEDevice extends ExpressApiRequest {
	/**
	 * Sent whole as the JSON body in build(); any field left null is omitted under Gson's default
	 * settings.
	 */
	public RequestData data = new RequestData();;	
	public UrlPathParam urlPathParam = new UrlPathParam();;	
	public UrlParam urlParam =  new UrlParam();;
	
/**请求UrlParam参数内容**/
	public static class UrlParam{
		
		
		/**
		 * Placeholder skipped by isDefauleField, so it never reaches the query string.
		 */
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

/**请求RequestData参数内容**/
	public static class RequestData{
		/**  设备token**/
		public String deviceToken;
		/**  设备类型**/
		public String deviceType;
		/**  语言环境**/
		public String locale;
		/**  网关mac地址**/
		public String mac;
		/**  用户ID**/
		public String userId;
	}

/**请求UrlPathParam参数内容**/
	public static class UrlPathParam{
		
		
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

/**返回参数**/
	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		
		/**
		 * On malformed JSON the stack trace is printed and the exception goes no further, so data
		 * stays null on a fresh Response and callers should check it.
		 */
		public void parseData(String dataStr) {
			Gson gson = new Gson();
			try {
				data =  gson.fromJson(dataStr, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}

		}

	}

//返回参数内容
	public static class ResponseData{
		/**  处理结果消息内容**/
		public String errMsg;
		/**  处理结果码**/
		public String code;
		/**
		 * Stays an empty Data when the reply has no "data" key, because Gson only sets fields
		 * present in the JSON.
		 */
		public Data data = new Data();
		 /**  处理结果true:成功 false:失败**/
		public boolean success;
		
		public static class Data{
			
			
			public int _nouse;
			public boolean hasFieldOf_nouse;
		}
	}
	/**
	 *  调用 GET Url参数的Get方法
	 *  
	 *  @return Url参数的字符串
	*/
	public String getUrlParam(){
		// Walks every public field of UrlParam in the order getFields returns them.
		Field[] fields = urlParam.getClass().getFields();
	
		String urlParamStr = "";
		for(Field field:fields){
			String key = field.getName();
			if(isDefauleField(key)){
				continue;
			}

			try {
				
				Object value = field.get(urlParam);
				
				if(value == null){
					continue;
				}
				
				String type = field.getGenericType().toString();
				
				// Strings go in as-is, and a List<String> becomes each item followed by a comma
				// (["a","b"] gives "a,b,"). Any other type is turned into text by concatenation
				// (int 5 gives "5").
				if(type.equals("class java.lang.String")){
					value = (String)value;
				}else if(type.equals("java.util.List<java.lang.String>")){
					String temp = "";
					Iterator it = ((List<String>)value).iterator();
					while(it.hasNext()){
						String item = (String)it.next();
						temp += item + ",";
					}
					value = temp;
				}else{
					value = "" + value;
				}
				
				// Only pairs after the first get a leading '&': fields x=1 then y=2 give
				// "x=1&y=2".
				if(!urlParamStr.equals("")){
					urlParamStr += String.format("&%s=%s",key,value);
				}
				else{
					urlParamStr = String.format("%s=%s",key,value);
				}
				
			} catch (Exception e) {
				
				// Any reflection failure is rethrown as an unchecked RuntimeException with a fixed
				// message.
				throw new RuntimeException("getUrlParam invocation has error"); 
			}
		}
		
		return urlParamStr;
	}
	
	
	/**
	 *  调用 Url路径参数的Get方法
	 *  
	 *  @return Url路径参数的字符串
	*/
	public String getUrlPathParam(){
		Field[] fields = urlPathParam.getClass().getFields();
		
		String pathParam = "";
		for(Field field:fields){
			String key = field.getName();
			if(isDefauleField(key)){
				continue;
			}
			
			try {
				Object value = field.get(urlPathParam);
				
				if(value == null){
					
					continue;
					
				}else{
					
					// Only String and List<String> fields add segments, and empty strings add
					// nothing, so ["a","","b"] yields "/a/b"; int and other types are ignored.
					String type = field.getGenericType().toString();
					
					if(type.equals("class java.lang.String")){
						if(!((String)value).equals("")){
							pathParam += "/"+value;
						}
					}else if(type.equals("java.util.List<java.lang.String>")){
						Iterator it = ((List<String>)value).iterator();
						while(it.hasNext()){
							String item = (String)it.next();
							if(item.equals("")){
								continue;
							}
							
							pathParam += "/"+item;
						}
					}
				}
			} catch (Exception e) {
				
				throw new RuntimeException("getPathUrlParam invocation has error"); 
			}
		}
		
		return pathParam;
	}
	
	
	/**
	 *  过滤是否因为业务需要增加的<br>默认字段  "_nouse" 或 "hasFieldOf_nouse"
	 *  
	 *  @return 是,否
	*/
	private boolean isDefauleField(String filedName){
		if(filedName.equals("_nouse") || filedName.equals("hasFieldOf_nouse")) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean build() {
		Gson gson = new Gson();
		// Both URL strings are recomputed on each build, so changes to the parameter objects made
		// before this call are picked up.
		return buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "EVO.LINKAGE.Device", gson.toJson(data));
	} 

	public TelberenResponse createResponse() {
		return new Response();
	}

	
}
