/*
 * Asks the Express.accessdoor.controlElevator API, by POST, to act on the floor number in
 * data.floorNum. build derives a query string and a path suffix from the public fields of urlParam
 * and urlPathParam, serializes data to JSON with Gson, and forwards them to buildExpressApi.
 * createResponse returns the Response that parses the reply into ResponseData.
 */
package com.telberen.client.api.Express.accessdoor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccessdoorcontrolElevator extends ExpressApiRequest{


	public ExpressaccessdoorcontrolElevator(){}

	/**请求数据节点*/
	public RequestData data = new RequestData();
	/**
	 * floorNum is a string, so floor 12 goes out as {"floorNum":"12"}. Left null, Gson drops it
	 * and the body is {}.
	 */
	public static class RequestData {

		/**楼层数*/
		public java.lang.String  floorNum ;


	}
	/**
	* 根据请求参数拼装UrlParam
	*/
	public String getUrlParam(){
		String urlParam = "";
		Field[] fields = this.urlParam.getClass().getFields();
		for(Field field: fields){
			String fieldName = field.getName();
			//去掉默认字段
			if(isDefauleField(fieldName))continue;
			try{
				Object object = field.get(this.urlParam); 
				if(object == null)continue;
				String fieldType =field.getGenericType().toString();
				String value = "";
				if(fieldType.equals("class java.lang.String")){
					value = (String)object;
				}else if(fieldType.equals("java.util.List<java.lang.String>")){
					for(String item : (List<String>)object){
						value += item+",";
					}
				}else{
					// Any other type goes through string concatenation, so an int field holding 3
					// adds 3.
					value += object;
				}
				// The ampersand is placed only before the second and later pairs, giving a=1&b=2
				// for two fields.
				if(! urlParam.equals("")){		
					urlParam += String.format("&%s=%s",fieldName,value);
				}else{
					urlParam = String.format("%s=%s",fieldName,value);
				}
			}catch(Exception e){
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}

		// UrlParam holds only the placeholders, so nothing passes the filter and the empty string
		// is returned.
		return urlParam;
	}

	/**
	* 根据请求参数拼装UrlPathParam
	*/
	public String getUrlPathParam(){
		String urlPathParam = "";
		Field[] fields = this.urlPathParam.getClass().getFields();
		for(Field field: fields){
			String fieldName = field.getName();
			//去掉默认字段
			if(isDefauleField(fieldName))continue;
			try{
				Object object = field.get(this.urlPathParam); 
				if(object == null)continue;
				String fieldType =field.getGenericType().toString();
				if(fieldType.equals("class java.lang.String")){
					if(!((String)object).equals(""))
						urlPathParam += "/"+object;
				}else if(fieldType.equals("java.util.List<java.lang.String>")){		
					// Each non-empty item becomes its own segment, so a list of 7 and 9 adds /7/9.
					for(String item : (List<String>)object){
						if(item.equals(""))continue;
						urlPathParam += "/"+item;
					}
				}
			}catch(Exception e){
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return urlPathParam;
	}
	/** 
	 * 根据field名字去除无用字段
	 * @param fieldName 字段名字 
	 */
	private boolean isDefauleField(String fieldName){
		// Both builders call this to drop the placeholder fields. It has no effect on the JSON
		// body.
		return fieldName.equals("_nouse")||fieldName.equals("hasFieldOf_nouse");
	}
	/** 
	 * 构建Express接口请求
	 */
	public boolean build(){
		Gson gson = new Gson();
		// Method, query, path, API name and body go to buildExpressApi in this order.
		return this.buildExpressApi("POST",this.getUrlParam(),this.getUrlPathParam(),"Express.accessdoor.controlElevator",gson.toJson(data));
	}

	public TelberenResponse createResponse() {
		return new Response();
	}


	/**路径参数*/
	public UrlPathParam urlPathParam =new  UrlPathParam();
	public static class UrlPathParam {




	/**默认字段，无意义,请忽略此字段*/
	public int _nouse; 
	public boolean hasFieldOf_nouse;

	}
	/**URL参数*/
	public UrlParam urlParam = new UrlParam();
	public static class UrlParam {




	/**默认字段，无意义,请忽略此字段*/
	public int _nouse; 
	public boolean hasFieldOf_nouse;

	}

	public static class Response extends ExpressApiResponse {

		/**返回时data节点*/
		public ResponseData data;
		public void parseData(String JsonData) {
			Gson gson = new Gson();
			try {
				// Failed parsing prints the stack trace and leaves data unchanged.
				data = gson.fromJson(JsonData, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}

		}

	}
	public static class ResponseData {




	/**默认字段，无意义,请忽略此字段*/
	public int _nouse; 
	public boolean hasFieldOf_nouse;

	}
}
