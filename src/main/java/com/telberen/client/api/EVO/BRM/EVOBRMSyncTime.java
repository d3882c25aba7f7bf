/*
 * Describes one GET call named EVO.BRM.SyncTime and the reply it expects. A caller fills urlParam,
 * urlPathParam and data, then calls build. build turns the first two into a query string and a
 * path suffix by reflection, turns data into a JSON body, and passes all of them to the inherited
 * buildExpressApi. createResponse hands back a Response whose parseData maps the reply JSON onto
 * ResponseData. Every parameter class here holds only the two placeholder fields, so the query and
 * path come out empty and the body carries just the placeholders.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOBRMSyncTime extends ExpressApiRequest{

public static class ResponseData{
	/**
	 * Stays 0 when the reply has no time key, since Gson leaves an absent primitive at its
	 * default.
	 */
	public int time ;
}

public static class Response extends ExpressApiResponse{

	public ResponseData data ;

	@Override
	public void parseData(String data) {
		Gson gson = new Gson();
		try{
			// On a JsonParseException the trace is printed and this.data keeps its earlier value,
			// which is null for a fresh Response; an empty input string also yields null.
			this.data = gson.fromJson(data, ResponseData.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
	}
}

public static class UrlPathParam {
	public int _nouse;
	public boolean hasFieldOf_nouse;
}

public static class UrlParam {
	public int _nouse;
	public boolean hasFieldOf_nouse;
}

public static class RequestData {
	public int _nouse;
	public boolean hasFieldOf_nouse;
}

public RequestData data = new RequestData();

public UrlPathParam urlPathParam = new UrlPathParam();

public UrlParam urlParam = new UrlParam();

public String getUrlParam()
{
	// getFields returns only public fields, in no guaranteed order, so the order of pairs in the
	// query string follows whatever order it gives.
	Field[] fieldlist = urlParam.getClass().getFields();
	String urlParamStr = "";
	for (Field field : fieldlist) {
		String fiedlName = field.getName();
		if( isDefauleField(fiedlName)){
			continue;
		}
		try {
			// A primitive field comes back boxed and is never null, so an int is always written,
			// zero included; only a null reference is left out.
			Object value = field.get(urlParam);
			if(value != null){
				String valueType = field.getGenericType().toString();
				String valueStr = "";
				if( valueType.equals("class java.lang.String")){
					valueStr = (String)value;
				}else if(valueType.equals("java.util.List<java.lang.String>")){
					List<String> stringList = (List<String>)value;
					for( String str:stringList){
						// Each element gets a trailing comma, so ["a","b"] becomes "a,b,".
						valueStr += str + ",";
					}
				}else{
					valueStr = "" + value;
				}
				if( !urlParamStr.equals("")){
					urlParamStr += String.format("&%s=%s",fiedlName, valueStr);
				}else{
					urlParamStr = String.format("%s=%s", fiedlName, valueStr);
				}
			}
		} catch (Exception e) {
			// Any failure in the body, such as a failed cast, is rethrown with this message and
			// without its cause.
			throw new RuntimeException("getUrlParam invocation has error");
		}
		
	}
	return urlParamStr;
}

public String getUrlPathParam(){
	Field[] fieldlist = urlPathParam.getClass().getFields();
	String pathUrlStr = "";
	for (Field field : fieldlist) {
		String fiedlName = field.getName();
		if( isDefauleField(fiedlName)){
			continue;
		}
		try {
			Object value = field.get(urlPathParam);
			if(value != null){
				String valueType = field.getGenericType().toString();
				if( valueType.equals("class java.lang.String")){
					String valueStr = (String)value;
					if( !valueStr.equals("")){
						pathUrlStr += "/" + value;
					}
				}else if(valueType.equals("java.util.List<java.lang.String>")){
					List<String> stringList = (List<String>)value;
					for( String str:stringList){
						if( str.equals("")){
							continue;
						}
						pathUrlStr += "/" + str;
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("getPathUrlParam invocation has error");
		}
	}
	return pathUrlStr;
}

// placeholder fields of empty parameter classes are skipped
private boolean isDefauleField(String fieldName){
	if( fieldName.equals("_nouse")|| fieldName.equals("hasFieldOf_nouse")){
		return true;
	}else{
		return false;
	}
}
	
public boolean build()
{
	Gson gson = new Gson();
	// Gson writes primitives even at their defaults, so the body is
	// {"_nouse":0,"hasFieldOf_nouse":false} and the query and path arguments are empty strings.
	return buildExpressApi("GET", 
			this.getUrlParam(), 
			this.getUrlPathParam(),
			"EVO.BRM.SyncTime",
			gson.toJson(data));
}

@Override
public TelberenResponse createResponse() {
    return new Response();
}
}
