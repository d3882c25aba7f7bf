/*
 * Describes the POST call EVO.ECM.ExportAlarms. The alarm filters and export options are set on
 * data, which build turns into the JSON body; the query and path parts come from placeholder-only
 * classes and are empty. All parts go to buildExpressApi. The reply is parsed into a ResponseData
 * with one string field, value.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVOECMExportAlarms extends ExpressApiRequest{

public static class ResponseData{
	/**
	 * Holds the single value string of the reply; it stays null if the key is missing.
	 */
	public String value ;
}

public static class Response extends ExpressApiResponse{

	public ResponseData data ;

	@Override
	public void parseData(String data) {
		Gson gson = new Gson();
		try{
			// A malformed reply only prints a trace and leaves this.data as it was, null on a
			// fresh Response.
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
	public String alarmEndDateString ;
	public String alarmStartDateString ;
	public int alarmStat ;
	public int alarmType ;
	public String sort ;
	/**
	 * Starts empty and is written as [] when untouched.
	 */
	public List<Integer> handleStatList = new ArrayList<Integer>();
	public String language ;
	public String sortType ;
	public List<String> nodeCodeList = new ArrayList<String>();
	public String handleEndDateString ;
	/**
	 * Like every String here, publicKey and packagePassword are left out of the body while null,
	 * since Gson skips null fields by default.
	 */
	public String publicKey ;
	public String packagePassword ;
	public List<Integer> alarmGrade = new ArrayList<Integer>();
	public List<String> orgCodeList = new ArrayList<String>();
	public String handleStartDateString ;
	public String handleUser ;
	/**
	 * exportType and the other ints are always written, as 0 when unset.
	 */
	public int exportType ;
}

public RequestData data = new RequestData();

public UrlPathParam urlPathParam = new UrlPathParam();

public UrlParam urlParam = new UrlParam();

public String getUrlParam()
{
	Field[] fieldlist = urlParam.getClass().getFields();
	String urlParamStr = "";
	for (Field field : fieldlist) {
		String fiedlName = field.getName();
		if( isDefauleField(fiedlName)){
			continue;
		}
		try {
			// field.get boxes primitives, so the null check only filters out unset String or List
			// fields.
			Object value = field.get(urlParam);
			if(value != null){
				String valueType = field.getGenericType().toString();
				String valueStr = "";
				if( valueType.equals("class java.lang.String")){
					valueStr = (String)value;
				}else if(valueType.equals("java.util.List<java.lang.String>")){
					List<String> stringList = (List<String>)value;
					for( String str:stringList){
						// A trailing comma follows every element, so ["a","b"] gives "a,b,".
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
						// An empty element is dropped, so ["a","","b"] gives "/a/b".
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
	// The JSON of data is the only part that carries content here; the query and path arguments
	// are empty.
	return buildExpressApi("POST",
			this.getUrlParam(), 
			this.getUrlPathParam(),
			"EVO.ECM.ExportAlarms",
			gson.toJson(data));
}

@Override
public TelberenResponse createResponse() {
    return new Response();
}
}
