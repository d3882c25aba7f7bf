/*
 * Sends Express.vtalkCallLog.getCallLogList as a POST, with a time range, paging values and device
 * codes in a JSON body, and parses back a page of call records with a total count and the next
 * page number. Its path and query holders contain only placeholders, so both URL strings built by
 * reflection come out empty and all input travels through data. build serializes data with Gson
 * and passes it with the call name to buildExpressApi. createResponse supplies the Response whose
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

//应用:vtalk日志服务  方法:获取vtalk呼叫记录
public class ExpressvtalkCallLoggetCallLogList extends ExpressApiRequest{
	
	/**
	 * Gson drops null fields, so if only page is set to "1" the body carries just page and an
	 * empty deviceCodes array.
	 */
	public RequestData data;
	public UrlPathParam urlPathParam ;
	public UrlParam urlParam;
	
	/**
	 * Creating the holders here lets build run straight after construction; the URL methods would
	 * throw on a null holder.
	 */
	public ExpressvtalkCallLoggetCallLogList() {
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
				// A malformed reply is only printed; data then stays null on a fresh Response.
				data = gson.fromJson(httpString, ResponseData.class);
			} catch (JsonParseException e) {
	        	e.printStackTrace();
	        }
		}
	}
	
	/*请求接口参数类：若没有参数，默认带一个int类型的无用model*/
	//用于json序列化
	public static class RequestData {
	 
	    
	    //起始时间
	    public String callStartTime;
	 
	    
	    //结束时间
	    public String callEndTime;
	 
	    
	    //每页显示数据行数
	    public String pagesize;
	 
	    
	    //页码
	    public String page;
	 
	    
	    //设备Code(可多个)
	    public List<String> deviceCodes;
	 
	    
	    /**
	     * Starts deviceCodes empty so codes can be added with no null check, and an untouched list
	     * goes out as [].
	     */
	    public RequestData() {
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
	 
	    
	    //呼叫记录列表
	    public List<PageDataElement> pageData;
	 
	    
	    //记录总数
	    public String totalCount;
	 
	    
	    //下一页页码
	    public String nextPage;
	 
	    
	    /**
	     * Gson runs this constructor, so a reply without pageData leaves an empty list rather than
	     * null.
	     */
	    public ResponseData() {
	        this.pageData = new ArrayList<PageDataElement>();
	    }
	
	    
	    /**
	     * Every field is a String, so values such as talkTime and callTime are kept as text
	     * exactly as the reply gives them.
	     */
	    public static class PageDataElement {
	      //对方号码
	      public String callNumber;
	 
	      
	      //通话时长
	      public String talkTime;
	 
	      
	      //呼叫类型
	      public String callType;
	 
	      
	      //格式化通话时长
	      public String formatTalkTime;
	 
	      
	      //设备名称
	      public String deviceName;
	 
	      
	      //呼叫时间
	      public String callTime;
	 
	      
	      //呼叫记录Id
	      public String id;
	 
	      
	      //结束原因
	      public String endState;
	 
	      
	    }
	 
	}
	
	/**
	 * Always "" here, because both UrlParam fields are placeholders that the name check skips.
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
	 * Also always "" here, for the same reason; real String or List<String> fields would each add
	 * "/"-prefixed segments for their non-empty values.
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

	private boolean isDefauleField(String field) {
	  if (field.equals("_nouse") || field.equals("hasFieldOf_nouse")) {
	    return true;
	  }

	  return false;
	}
	

	
	public boolean build()
	{
		Gson g = new Gson();
		// Paging and filters go only in the body; the two URL strings computed here are empty for
		// this request.
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.vtalkCallLog.getCallLogList", g.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
