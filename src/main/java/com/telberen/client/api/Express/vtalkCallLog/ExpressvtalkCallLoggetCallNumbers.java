/*
 * Sends Express.vtalkCallLog.getCallNumbers as a POST that asks, in one call, for the vtalk
 * numbers of several users and devices. It parses back two lists that pair each number with its
 * user id or device code. The path and query holders carry only placeholders, so reflection yields
 * empty URL strings and the lists in data form the whole input. build serializes data with Gson
 * and hands it to buildExpressApi with the call name. createResponse supplies the Response whose
 * parseData fills ResponseData.
 */
package com.telberen.client.api.Express.vtalkCallLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//应用:vtalk日志服务  方法:批量获取vtalk呼叫号码信息
public class ExpressvtalkCallLoggetCallNumbers extends ExpressApiRequest{
	
	/**
	 * With one user "u1" and no devices, the body holds userIds ["u1"] and an empty deviceCodes
	 * array, since both lists start empty rather than null.
	 */
	public RequestData data;
	public UrlPathParam urlPathParam ;
	public UrlParam urlParam;
	
	public ExpressvtalkCallLoggetCallNumbers() {
	    this.data = new RequestData();
	    this.urlPathParam = new UrlPathParam();
	    this.urlParam = new UrlParam();
	}
	
	public static class Response extends ExpressApiResponse
	{
		public ResponseData data;
		
		public  void parseData(String httpString)
		{
			Gson gson = new Gson();
			try {
				// If the reply is not valid JSON, the exception is printed and data keeps its
				// earlier value.
				data = gson.fromJson(httpString, ResponseData.class);
			} catch (JsonParseException e) {
	        	e.printStackTrace();
	        }
		}
	}
	
	/*请求接口参数类：若没有参数，默认带一个int类型的无用model*/
	//用于json序列化
	public static class RequestData {
	 
	    
	    //用户Id(可多个)
	    public List<String> userIds;
	 
	    
	    //设备Code(可多个)
	    public List<String> deviceCodes;
	 
	    
	    /**
	     * Both lists start empty so callers can add ids directly; an untouched list is sent as an
	     * empty array instead of being dropped.
	     */
	    public RequestData() {
	        this.userIds = new ArrayList<String>();
	        this.deviceCodes = new ArrayList<String>();
	    }
	    
	}
	/*路径参数类*/
	//在url拼接
	public static class UrlPathParam {
	  public int _nouse;
	  public boolean hasFieldOf_nouse;  //哪些值是否有数据
	}
	/*查询参数类：若没有参数，默认带一个int类型的无用model*/
	//在url拼接
	public static class UrlParam {
	  public int _nouse;
	  public boolean hasFieldOf_nouse;  //哪些值是否有数据
	}
	
	//返回响应参数类
	public static class ResponseData {
	 
	    
	    //设备vtalk号码
	    public List<DeviceCallNumbersElement> deviceCallNumbers;
	 
	    
	    //用户vtalk号码
	    public List<UserCallNumbersElement> userCallNumbers;
	 
	    
	    /**
	     * Gson builds the object through this constructor, so a list missing from the reply stays
	     * empty, not null.
	     */
	    public ResponseData() {
	        this.deviceCallNumbers = new ArrayList<DeviceCallNumbersElement>();
	        this.userCallNumbers = new ArrayList<UserCallNumbersElement>();
	    }
	 
	    
	    /**
	     * Each entry pairs a number with its device code, so results can be matched to requested
	     * devices by code rather than by position.
	     */
	    public static class DeviceCallNumbersElement {
	      //vtalk号码
	      public String callNumber;
	 
	      
	      //设备Code
	      public String deviceCode;
	 
	      
	    }
	 
	    
	    public static class UserCallNumbersElement {
	      //vtalk号码
	      public String callNumber;
	 
	      
	      //用户Id
	      public String userId;
	 
	      
	    }
	
	}
	
	/**
	 * Returns "" for this request, since UrlParam holds only the skipped placeholders; a String
	 * field would add name=value, with "&" before every pair after the first.
	 */
	public String getUrlParam() {
	  Class<?> c = this.urlParam.getClass();
	  Field[] fields = c.getFields();
	  String urlParam = "";
	  for (Field field : fields) {
	    String attrName = field.getName();
	    if (isDefauleField(attrName)) {
	      continue;
	    }

	    try {
	      Object attrObj = field.get(this.urlParam);
	      if (attrObj == null) {
	        continue;
	      }

	      String attrValue = "";
	      String type = field.getGenericType().toString();
	      if (type
	          .equals("class java.lang.String")) {
	        attrValue = (String) attrObj;
	      } else if (type
	          .equals("java.util.List<java.lang.String>")) {
	        List<String> l = (List<String>) attrObj;
	        for (String str : l) {
	          attrValue += str + ",";
	        }
	      } else {
	        /*TODO:实现对model的解析 */
	        attrValue += attrObj;
	      }
	      
	      if (!urlParam.equals("")) {
	        urlParam += String.format("&%s=%s", attrName, attrValue);
	      } else {
	        urlParam = String.format("%s=%s", attrName, attrValue);
	      }
	    } catch (Exception e) {
	      throw new RuntimeException("getUrlParam invocation has error");
	    }
	  }

	  return urlParam;
	}

	/**
	 * Returns "" here for the same reason; String and List<String> fields would each add
	 * "/"-prefixed non-empty segments, and fields of other types are ignored.
	 */
	public String getUrlPathParam() {
	  Class<?> c = this.urlPathParam.getClass();
	  Field[] fields = c.getFields();
	  String urlPathParam = "";
	  for (Field field : fields) {
	    String attrName = field.getName();
	    if (isDefauleField(attrName)) {
	      continue;
	    }

	    try {
	      Object attrObj = field.get(this.urlPathParam);
	      if (attrObj == null) {
	        continue;
	      }

	      String type = field.getGenericType().toString();
	      if (type.equals("class java.lang.String")) {
	        String str = (String) attrObj;
	        if (str.equals("")) {
	          continue;
	        }
	        urlPathParam += "/" + str;
	      } else if (type.equals("java.util.List<java.lang.String>")) {
	        List<String> l = (List<String>) attrObj;
	        for (String str : l) {
	          if (str.equals("")) {
	            continue;
	          }
	          urlPathParam += "/" + str;
	        }
	      }
	      
	    } catch (Exception e) {
	      throw new RuntimeException("getPathUrlParam invocation has error");
	    }
	  }

	  return urlPathParam;
	}

	/**
	 * The check is by name, so the same two placeholder names are skipped in UrlParam and
	 * UrlPathParam alike.
	 */
	private boolean isDefauleField(String field) {
	  if (field.equals("_nouse") || field.equals("hasFieldOf_nouse")) {
	    return true;
	  }

	  return false;
	}
	

	
	public boolean build()
	{
		Gson g = new Gson();
		// The POST body is the only carrier of userIds and deviceCodes, since both URL strings are
		// empty.
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkCallLog.getCallNumbers", g.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
