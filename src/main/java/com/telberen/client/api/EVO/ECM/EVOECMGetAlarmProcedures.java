/*
 * Describes the GET call EVO.ECM.GetAlarmProcedures for a single alarm. Unlike the calls built
 * from placeholder-only classes, its UrlParam has real fields: build reads dbType and alarmCode by
 * reflection into a query string. The path suffix stays empty, and the body is the placeholders
 * from data. The Response parses a code/errMsg/success envelope whose data is one alarm record.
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

public class EVOECMGetAlarmProcedures extends ExpressApiRequest{

public static class ResponseData{
	public String code ;
	public String errMsg ;
	public String success ;
	public Data data = new Data();

	public static class Data{
		public String alarmCode ;
		public String alarmDate ;
		public int alarmGrade ;
		public String alarmPicture ;
		public String alarmPosition ;
		public int alarmStat ;
		public int alarmStatus ;
		public int alarmType ;
		public String alarmTypeName ;
		public String handleDate ;
		public String handleMessage ;
		public int handleStat ;
		public String handleUser ;
		/**
		 * Read as int here, so a value past the int range makes Gson throw a JsonParseException
		 * subtype, which parseData catches, leaving this.data unset.
		 */
		public int id ;
		public int isEvent ;
		public String linkNames ;
		public String nodeCode ;
		public String orgName ;
		/**
		 * Stays an empty list when the reply lacks pictures.
		 */
		public List<String> pictures = new ArrayList<String>();
	}
}

public static class Response extends ExpressApiResponse{

	public ResponseData data ;

	@Override
	public void parseData(String data) {
		Gson gson = new Gson();
		try{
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
	/**
	 * Being a primitive, dbType is always sent, so an untouched request gives "dbType=0"; with
	 * alarmCode set to "A7" the query also holds "alarmCode=A7", joined by an ampersand in the
	 * order getFields reports.
	 */
	public int dbType ;
	/**
	 * Left out of the query while null; an empty string still gives "alarmCode=".
	 */
	public String alarmCode ;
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
					// dbType reaches this branch and is turned into its decimal text, so 3 becomes
					// "3".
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
			// urlPathParam holds only placeholders, so this loop never adds to the path.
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
	// The query string carries the request's content; the JSON body built from data still holds
	// only the placeholders.
	return buildExpressApi("GET",
			this.getUrlParam(), 
			this.getUrlPathParam(),
			"EVO.ECM.GetAlarmProcedures",
			gson.toJson(data));
}

@Override
public TelberenResponse createResponse() {
    return new Response();
}
}
