/*
 * Sends Express.server.getService as a GET and reads back a service name and its port. The caller
 * sets urlPathParam.serviceName and calls build. build makes the query and path strings by
 * reflecting over the public fields of urlParam and urlPathParam, serializes data with Gson, and
 * passes these with the call name to buildExpressApi. createResponse yields a Response whose
 * parseData fills ResponseData from reply text. The placeholder fields _nouse and hasFieldOf_nouse
 * never reach either URL string.
 */
package com.telberen.client.api.Express.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

//方法:获取服务
public class ExpressservergetService extends ExpressApiRequest{
	
	/**
	 * Sent as the JSON body although the call is a GET; left untouched it serializes to
	 * {"_nouse":0,"hasFieldOf_nouse":false}.
	 */
	public RequestData data;
	public UrlPathParam urlPathParam ;
	public UrlParam urlParam;
	
	/**
	 * The holders must exist before build, since the URL methods call getClass on them directly.
	 */
	public ExpressservergetService() {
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
				// A JsonParseException is only printed, so data stays null on a fresh Response and
				// readers of data have to allow for that.
				data = gson.fromJson(httpString, ResponseData.class);
			} catch (JsonParseException e) {
	        	e.printStackTrace();
	        }
		}
	}
	
	/*请求接口参数类：若没有参数，默认带一个int类型的无用model*/
	//用于json序列化
	public static class RequestData {
	  public int _nouse;
	  public boolean hasFieldOf_nouse;  //哪些值是否有数据
	}
	/*路径参数类*/
	//在url拼接
	public static class UrlPathParam {
	  /**
	   * Becomes the whole path: "orders" gives "/orders", while null or "" gives an empty path.
	   */
	  public String serviceName;
	}
	/*查询参数类：若没有参数，默认带一个int类型的无用model*/
	//在url拼接
	public static class UrlParam {
	  public int _nouse;
	  public boolean hasFieldOf_nouse;  //哪些值是否有数据
	}
	
	//返回响应参数类
	public static class ResponseData {
	 
	    //服务名
	    public String serviceName;
	 
	    
	    //对应服务的端口
	    public String servicePort;

	    public ResponseData() {
	    }
	  
	}
	 
	
	/**
	 * Returns "" for this request, because the only public fields of UrlParam are skipped
	 * placeholders. For real fields, getFields gives no fixed order, so the order of the pairs
	 * could vary.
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
	      // A primitive field comes back boxed and is never null here; only unset object fields
	      // are dropped.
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
	 * Builds the path from String and List<String> fields, prefixing each non-empty value with
	 * "/"; a list of "a", "" and "b" gives "/a/b".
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
	 * Matches by name only, so a real parameter given one of these names would also be skipped.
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
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.server.getService", g.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		// Returns a fresh Response each time; its data stays null until parseData runs.
		return new Response();
	}
}
