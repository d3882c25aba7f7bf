/*
 * Describes the GET call EVO.BRM.Version and its reply. build reads urlParam and urlPathParam by
 * reflection at the moment it runs, so fields must be set before it is called; here both hold only
 * placeholders and yield empty strings. data is serialized to JSON as the body, and all parts go
 * to buildExpressApi. The matching Response parses a code/errMsg/success envelope that wraps one
 * nested version string.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOBRMVersion extends ExpressApiRequest{

public static class ResponseData{
	public String code ;
	public String errMsg ;
	public String success ;
	/**
	 * Pre-built so that a reply with no data key still leaves data non-null with a null version; a
	 * reply carrying "data": null replaces it with null.
	 */
	public Data data = new Data();

	public static class Data {
		public String version;
	}
}

public static class Response extends ExpressApiResponse{

	public ResponseData data ;

	@Override
	public void parseData(String data) {
		Gson gson = new Gson();
		try{
			// Failure to parse is only printed, so callers must check this.data for null before
			// reading it.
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
	Field[] fieldlist = urlParam.getClass().getFields();
	String urlParamStr = "";
	for (Field field : fieldlist) {
		String fiedlName = field.getName();
		if( isDefauleField(fiedlName)){
			continue;
		}
		try {
			Object value = field.get(urlParam);
			if(value != null){
				// The type is matched by its generic string form, so only String and List<String>
				// get special handling; a List<Integer> holding 1 and 2 falls through to plain
				// concatenation and gives "[1, 2]".
				String valueType = field.getGenericType().toString();
				String valueStr = "";
				if( valueType.equals("class java.lang.String")){
					valueStr = (String)value;
				}else if(valueType.equals("java.util.List<java.lang.String>")){
					List<String> stringList = (List<String>)value;
					for( String str:stringList){
						valueStr += str + ",";
					}
				}else{
					valueStr = "" + value;
				}
				// Only later pairs get a leading ampersand: fields a=1 then b=2 give "a=1&b=2".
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
				// Fields that are neither String nor List<String>, ints included, add nothing to
				// the path.
				if( valueType.equals("class java.lang.String")){
					String valueStr = (String)value;
					if( !valueStr.equals("")){
						pathUrlStr += "/" + value;
					}
				}else if(valueType.equals("java.util.List<java.lang.String>")){
					List<String> stringList = (List<String>)value;
					for( String str:stringList){
						// A null element makes str.equals throw, which the catch below turns into
						// a RuntimeException.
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
	// The service name selects the call; the body is built even though the method is GET.
	return buildExpressApi("GET",
			this.getUrlParam(), 
			this.getUrlPathParam(),
			"EVO.BRM.Version",
			gson.toJson(data));
}

@Override
public TelberenResponse createResponse() {
    return new Response();
}
}
