/*
 * Describes the GET call named Resource.Tree.GetDeviceOrg, which takes an organization code, a
 * sort value and channel types as query parameters. It reads back a list of departments, each with
 * nested device and channel entries. Build reflects over urlParam to form the query, reflects over
 * the placeholder-only urlPathParam to form an empty path, and serializes the placeholder-only
 * data as the body. The Response from createResponse maps the reply JSON onto ResponseData with
 * Gson.
 */
package com.telberen.client.api.Resource.Tree;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取平台资源树组织结构设备
 */
public class ResourceTreeGetDeviceOrg extends ExpressApiRequest{
	

	public ResourceTreeGetDeviceOrg() {
		
	}

	/**
	 * Only placeholders, so the body passed for this GET holds _nouse 0 and hasFieldOf_nouse
	 * false.
	 */
	public static class RequestData{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	
	/**
	 * Gson builds these classes through their no-arg constructors, so a missing departments,
	 * device or channel key leaves the empty list made here rather than null.
	 */
	public static class ResponseData{
		public static class DepartmentsElement{
			public static class DeviceElement{
				public String id;
			
				public String sort;
			
			}
			
			public static class ChannelElement{
				public String id;
			
				public String sort;
			
			}
			public String parentCode;
		
			public String domainId;
		
			public String code;
		
			public String modifyTime;
		
			public String sort;
		
			public String sn;
		
			public String orgType;
		
			public String deparmentsCount;
		
			public String name;
			public List<DeviceElement> device = new ArrayList<DeviceElement>();
		
			public List<ChannelElement> channel = new ArrayList<ChannelElement>();

		}
		public List<DepartmentsElement> departments = new ArrayList<DepartmentsElement>();

	}
	
	
	
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	
	/**
	 * channelTypes starts as an empty list, not null, so the query always includes it, as
	 * channelTypes= when nothing is added. A null orgCode or sort is left out.
	 */
	public static class UrlParam{
		public String orgCode;
		public String sort;
		public List<String> channelTypes = new ArrayList<String>();

	}
	

	public RequestData data = new RequestData();
	
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public UrlParam urlParam = new UrlParam();
	

	/**
	 * Turns urlParam into name=value pairs joined by &, skipping placeholders and null values. For
	 * example, orgCode 001, sort null and channelTypes holding 1 and 2 give
	 * orgCode=001&channelTypes=1,2, with the trailing comma. The pair order follows getFields and
	 * is not guaranteed.
	 */
	@Override
	public String getUrlParam() {
		Class<?> c = urlParam.getClass();
		Field[] fields = c.getFields();
		String retStr = "";
		for (Field f : fields) {
			String nameString = f.getName();

			if (this.isDefauleField(nameString)) {
				continue;
			}

			try {
				Object object = f.get(urlParam);
				if (null == object) {
					continue;
				}
				String outerStr = null;
				String typename = f.getGenericType().toString();
				if (typename.equals("class java.lang.String")) {
					outerStr = (String) object;

				} else if (typename.equals("java.util.List<java.lang.String>")) {
					String tempSte = "";
					@SuppressWarnings("unchecked")
					List<String> tempLis = (List<String>) object;
					for (String aString : tempLis) {
						// Every item, empty ones included, is followed by a comma, so the joined
						// text always ends in one unless the list is empty.
						tempSte += aString + ",";
					}
					outerStr = tempSte;
				} else {
					outerStr = object + "";
				}

				if (!retStr.equals("")) {
					retStr += String.format("&%s=%s", nameString, outerStr);
				} else {
					retStr += String.format("%s=%s", nameString, outerStr);
				}

			} catch (Exception e) {
				// Reflection or cast errors become an unchecked exception, which aborts build.
				throw new RuntimeException("getUrlParam" + " invocation has error");
			}

		}
		
		return retStr;
		
	}
	
	/**
	 * Only String and List<String> fields contribute, each non-empty value as /value. The
	 * placeholder-only urlPathParam here yields an empty string.
	 */
	@Override
	public String getUrlPathParam() {
		Class<?> c = urlPathParam.getClass();
		Field[] fields = c.getFields();
		String retStr = "";
		for (Field f : fields) {
			String nameString = f.getName();

			if (this.isDefauleField(nameString)) {
				continue;
			}

			try {
				Object object = f.get(urlPathParam);
				if (null == object) {
					continue;
				}
				String outerStr = null;
				String typename = f.getGenericType().toString();
				if (typename.equals("class java.lang.String")) {
					outerStr = (String) object;
					if (!outerStr.equals("")) {
						retStr += "/" + outerStr;
					}

				} else if (typename.equals("java.util.List<java.lang.String>")) {
					@SuppressWarnings("unchecked")
					List<String> tempLis = (List<String>) object;
					for (String aString : tempLis) {
						if (aString.equals("")) {
							continue;
						}
						retStr += "/" + aString;
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam" + " invocation has error");
			}

		}
		
		
		return retStr;
	}
	
	// placeholder fields of parameter classes that carry no real values
	private boolean isDefauleField(String string){
		if(string.equals("_nouse")){
			return true;
		}else if(string.equals("hasFieldOf_nouse")){
			return true;
		}
		return false;
	}


	/**
	 * Sends GET with the query from urlParam. The holders are read now, so orgCode, sort and
	 * channelTypes must be set beforehand.
	 */
	public boolean build(){
		Gson gson = new Gson();
		return this.buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "Resource.Tree.GetDeviceOrg", gson.toJson(this.data));
	}
	

	
	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		/**
		 * A reply that cannot be mapped is printed and ignored, leaving data at its prior value.
		 */
		@Override
		public void parseData(String jsonString) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonString, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
