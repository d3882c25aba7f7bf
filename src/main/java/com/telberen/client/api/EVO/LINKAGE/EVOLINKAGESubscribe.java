/*
 * Describes the POST call "EVO.LINKAGE.Subscribe". Its JSON body is a nested param object listing
 * monitors, each with its event categories, plus a subsystem descriptor and a pushStatus flag.
 * build() serializes data with Gson and passes it to the inherited buildExpressApi, together with
 * the query and path strings made from urlParam and urlPathParam by reflection. createResponse()
 * gives a Response that parses the reply into ResponseData. The URL parameter classes hold only
 * the placeholders that isDefauleField drops, so both URL strings are empty here.
 */
package com.telberen.client.api.EVO.LINKAGE;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EVOLINKAGESubscribe extends ExpressApiRequest {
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
		 * Created up front along with its list and subsystem, so callers can add entries directly.
		 * The body then nests as {"param":{"monitors":[...],"subsystem":{...},"pushStatus":...}}.
		 */
		public Param param = new Param();
		
		public static class Param{
			/**
			 * An untouched list is still sent, as "monitors":[], rather than being left out.
			 */
			public List<MonitorsElement> monitors = new ArrayList<MonitorsElement>();
			public Subsystem subsystem = new Subsystem();
			/**
			 * Primitive, so it is always sent, as false when never set.
			 */
			public boolean pushStatus;
			
			public static class MonitorsElement{
				/**
				 * Each element's category is sent as given; a null category is left out of that
				 * event's JSON object.
				 */
				public List<EventsElement> events = new ArrayList<EventsElement>();
				public String monitorType;
				
				public static class EventsElement{
					public String category;
				}
			}
			public static class Subsystem{
				/**
				 * Primitive as well, so it is sent as 0 when unset, whereas a null magic or name
				 * is omitted by Gson.
				 */
				public int subsystemType;
				public String magic;
				public String name;
			}
		}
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
		 * Malformed JSON prints the stack trace and leaves data unchanged, which is null on a
		 * fresh Response.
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
		 * Remains an empty Data if the reply lacks a "data" key.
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
				
				// Matches on the type's text form, so only exact String and List<String> fields
				// get special handling. A list ["x","y"] becomes "x,y," and an int field becomes
				// its decimal text.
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
				
				// Joins pairs with '&' only after the first one: a=1 and b=2 give "a=1&b=2".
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
					
					// Appends one "/"-prefixed segment per non-empty string or list item; null
					// fields and other types add nothing.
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
				
				// A failed reflective read surfaces as an unchecked exception rather than a
				// partial path.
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
		// The method name, the query and path strings and the JSON body are all computed here at
		// call time, in that argument order.
		return buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "EVO.LINKAGE.Subscribe", gson.toJson(data));
	} 

	public TelberenResponse createResponse() {
		return new Response();
	}

	
}
