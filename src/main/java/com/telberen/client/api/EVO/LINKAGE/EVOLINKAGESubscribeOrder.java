/*
 * Describes the GET call "EVO.LINKAGE.SubscribeOrder", which sends no real parameters and reads
 * back a push subscription result. build() assembles the query and path strings from urlParam and
 * urlPathParam by reflection and the body from data with Gson, then passes them to the inherited
 * buildExpressApi. createResponse() yields a Response whose parseData fills
 * ResponseData.data.pushStatus. Every request class here holds only placeholder fields, so both
 * URL strings come out empty.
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

public class EVOLINKAGESubscribeOrder extends ExpressApiRequest {
	public RequestData data = new RequestData();;	
	public UrlPathParam urlPathParam = new UrlPathParam();;	
	public UrlParam urlParam =  new UrlParam();;
	
/**请求UrlParam参数内容**/
	public static class UrlParam{
		
		
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

/**请求RequestData参数内容**/
	public static class RequestData{
		
		
		/**
		 * Gson does not apply isDefauleField, so these placeholders are serialized: a fresh object
		 * gives the body {"_nouse":0,"hasFieldOf_nouse":false}.
		 */
		public int _nouse;
		public boolean hasFieldOf_nouse;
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
		 * A parse failure prints the stack trace and returns, leaving data null on a fresh
		 * Response.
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
		 * Kept as an empty Data if the reply has no "data" key, so pushStatus is then null.
		 */
		public Data data = new Data();
		 /**  处理结果true:成功 false:失败**/
		public boolean success;
		
		/**
		 * pushStatus is a String, so a JSON boolean or string in the reply is kept as its text.
		 */
		public static class Data{
			/**  推送订阅结果**/
			public String pushStatus;
		}
	}
	/**
	 *  调用 GET Url参数的Get方法
	 *  
	 *  @return Url参数的字符串
	*/
	public String getUrlParam(){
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
				
				// A List<String> becomes its items each followed by a comma, and other types are
				// turned into text by concatenation. Neither case applies here, since both fields
				// are skipped earlier.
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
				
				// Adds the '&' separator only once a first pair exists.
				if(!urlParamStr.equals("")){
					urlParamStr += String.format("&%s=%s",key,value);
				}
				else{
					urlParamStr = String.format("%s=%s",key,value);
				}
				
			} catch (Exception e) {
				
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
					
					String type = field.getGenericType().toString();
					
					// Only non-empty strings and list items become "/"-prefixed segments, so
					// nothing is appended for the placeholder int and boolean fields.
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
		// Both placeholder names must match exactly; any other field name, including a differently
		// cased one, is processed.
		if(filedName.equals("_nouse") || filedName.equals("hasFieldOf_nouse")) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean build() {
		Gson gson = new Gson();
		// Unlike the other linkage calls this one uses GET, yet the serialized data is still
		// passed as the body argument.
		return buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.LINKAGE.SubscribeOrder", gson.toJson(data));
	} 

	public TelberenResponse createResponse() {
		return new Response();
	}

	
}
