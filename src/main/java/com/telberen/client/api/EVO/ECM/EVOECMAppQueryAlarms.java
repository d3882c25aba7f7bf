/*
 * Describes the POST call EVO.ECM.AppQueryAlarms, a paged alarm search. The filters are set on
 * data, which build serializes with Gson as the JSON body; urlParam and urlPathParam hold only
 * placeholders, so the query and path parts are empty. buildExpressApi receives all of them.
 * createResponse supplies a Response whose parseData maps the reply onto an envelope holding
 * paging counters and a list of alarm records, each with its own list of picture strings.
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

public class EVOECMAppQueryAlarms extends ExpressApiRequest{

public static class ResponseData{
	public String code ;
	public String errMsg ;
	public String success ;
	public Data data = new Data();

	public static class Data{
		public int currentPage ;
		public int pageSize ;
		/**
		 * Starts empty so a reply without pageData still gives an empty list; an explicit null in
		 * the JSON replaces it with null.
		 */
		public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
		public String queryTime ;
		public int totalPage ;
		public int totalRows ;

		public static class PageDataElement{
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
			 * Read as long here, so ids above the int range still parse.
			 */
			public long id ;
			public int isEvent ;
			public String linkNames ;
			public String nodeCode ;
			public String orgName ;
			/**
			 * Left as an empty list when the record has no pictures key.
			 */
			public List<String> pictures = new ArrayList<String>();

		}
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
	public int _nouse;
	public boolean hasFieldOf_nouse;
}

public static class RequestData {
	public String alarmEndDateString ;
	public String alarmStartDateString ;
	/**
	 * Unset int filters are sent as 0 because Gson writes primitives at their defaults, while
	 * unset String filters are null and are left out of the body.
	 */
	public int alarmStat ;
	/**
	 * List filters start empty and Gson writes them as [], so an untouched list goes out as an
	 * empty array rather than being omitted.
	 */
	public List<Integer> alarmTypeList = new ArrayList<Integer>();
	public List<Integer> handleStatList = new ArrayList<Integer>();
	public int alarmType ;
	public List<Integer> alarmGrade = new ArrayList<Integer>();
	public List<String> nodeCodeList = new ArrayList<String>();
	public List<String> orgCodeList = new ArrayList<String>();
	public int dbType ;
	public String handleEndDateString ;
	public String handleStartDateString ;
	public String handleUser ;
	public int pageNum ;
	public int pageSize ;
	/**
	 * A double, so an unset value is written as 0.0 in the body.
	 */
	public double searchMaxId ;
	public String sort ;
	public String sortType ;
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
						// Each element is followed by a comma, so ["x"] becomes "x,".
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
						// Empty strings are skipped so they cannot produce a doubled slash.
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
			// Errors from reading a field or casting it all end here and are rethrown without the
			// cause.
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
	// Unlike the BRM calls this uses POST, because the filters travel in the JSON body built from
	// data.
	return buildExpressApi("POST",
			this.getUrlParam(), 
			this.getUrlPathParam(),
			"EVO.ECM.AppQueryAlarms",
			gson.toJson(data));
}

@Override
public TelberenResponse createResponse() {
    return new Response();
}
}
