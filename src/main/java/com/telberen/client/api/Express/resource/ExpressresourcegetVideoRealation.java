/*
 * Sends the Express.resource.getVideoRealation call as a GET and turns its JSON reply into a
 * resource id with the ids of the devices linked to it. A caller fills urlPathParam.soureceId and
 * calls build. build reads the query and path holders by reflection over their public fields,
 * serializes data with Gson, and passes the method, both URL strings, the call name and the body
 * to buildExpressApi. createResponse hands out a Response whose parseData fills ResponseData from
 * reply text. Fields named _nouse and hasFieldOf_nouse are left out of both URL strings.
 */
package com.telberen.client.api.Express.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//方法:获取资源关联的设备
public class ExpressresourcegetVideoRealation extends ExpressApiRequest{
	
	/**
	 * Serialized by build as the body even though the call is a GET; with the placeholders
	 * untouched it becomes {"_nouse":0,"hasFieldOf_nouse":false}.
	 */
	public RequestData data;
	public UrlPathParam urlPathParam ;
	public UrlParam urlParam;
	
	/**
	 * All three holders are created up front because getUrlParam, getUrlPathParam and build use
	 * them with no null check.
	 */
	public ExpressresourcegetVideoRealation() {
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
				// On a JsonParseException the trace is printed and data keeps its earlier value,
				// which is null on a fresh Response.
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
	   * A non-empty value becomes one path segment, so an id of 42 yields "/42"; null or "" adds
	   * nothing.
	   */
	  public String soureceId;
	}
	/*查询参数类：若没有参数，默认带一个int类型的无用model*/
	//在url拼接
	public static class UrlParam {
	  public int _nouse;
	  public boolean hasFieldOf_nouse;  //哪些值是否有数据
	}
	
	//返回响应参数类
	public static class ResponseData {
	 
	    
	    //资源Id
	    public String soureceId;
	 
	    
	    //关联的设备列表
	    public List<RealationsElement> realations;
	

	    
	    /**
	     * Gson builds the object through this constructor, so a reply that lacks realations still
	     * leaves an empty list instead of null.
	     */
	    public ResponseData() {
	        this.realations = new ArrayList<RealationsElement>();
	    }
	    
	    public static class RealationsElement {
	      //关联设备Id
	      public String deviceId;
	 
	      
	    }
	 
	}
	
	/**
	 * Both public fields of UrlParam are placeholders, so here this always returns ""; a String
	 * field x holding "a" would add "x=a", and each later pair would be prefixed with "&".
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
	      // The type is matched by its printed form: String prints as "class java.lang.String" and
	      // List<String> as "java.util.List<java.lang.String>". Any other type falls to the last
	      // branch and is appended with its toString.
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
	 * Works like getUrlParam, but values are appended as "/"-prefixed segments without names, and
	 * fields of other types are ignored.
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
		// Both URL strings are rebuilt on every call, so changes made to the holders after one
		// build show up in the next.
		return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.resource.getVideoRealation", g.toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
