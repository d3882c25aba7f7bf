/*
 * Builds the EVO.BRM.GetDeviceOrg call as a POST whose JSON body carries an orgCode and
 * channelTypes, and parses a reply of organizations. Each organization holds its device and
 * channel lists. The caller fills data before build. The query string and path come out empty,
 * because urlParam and urlPathParam hold only the fields isDefauleField skips. createResponse
 * gives a Response that parseData fills from the reply via Gson.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVOBRMGetDeviceOrg extends ExpressApiRequest{
	public static class ResponseData {
		public static class Data {
			/**
			 * Maps one element of the organizations array. Field names must match the JSON keys
			 * exactly, for example pId and pIdType.
			 */
			public static class OrganizationsElement {
				public static class DeviceElement {
					public int sort;
					public String pId;
					public String id;
				}
				public static class ChannelElement {
					public String ownerCode;
					public int pIdType;
					public String id;
					public String deviceCode;
					public int sort;
				}
				public String code;
				public String name;
				public String sn;
				public int domainId;
				public String parentCode;
				public int sort;
				public int orgsCount;
				/**
				 * Both lists start empty, so an organization that Gson reads without device or
				 * channel keys still has empty lists. An explicit null in the JSON sets them to
				 * null.
				 */
				public List<DeviceElement> device = new ArrayList<DeviceElement>();
				public List<ChannelElement> channel = new ArrayList<ChannelElement>();
			}
			public List<OrganizationsElement> organizations = new ArrayList<OrganizationsElement>();
		}
		public String code;
		public String errMsg;
		public String success;
		public Data data = new Data();
	}
	public static class Response extends ExpressApiResponse {
		public ResponseData data;
		public Response(){
		}
		/**
		 * A reply that fails to parse leaves data null, and the exception is only printed.
		 */
		@Override
		public void parseData(String data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data, ResponseData.class);
			}
			catch (JsonParseException jpE) {
				jpE.printStackTrace();
			}
		}
	}

	public static class UrlParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	/**
	 * Gson turns this into the POST body. It leaves out a null orgCode by default, so an unset
	 * orgCode is omitted rather than sent as null.
	 */
	public static class RequestData {
		public String orgCode;
		/**
		 * Sent as a JSON array of numbers. With nothing added, the body holds "channelTypes":[].
		 */
		public List<Integer> channelTypes = new ArrayList<Integer>();
	}

	public RequestData data = new RequestData();
	public UrlPathParam urlPathParam = new UrlPathParam();
	public UrlParam urlParam = new UrlParam();

	public EVOBRMGetDeviceOrg() {
		super();
	}
	@Override
	public String getUrlParam() {
		String pathParam = "";
		// urlParam has only the skipped fields, so this loop adds nothing and returns "".
		final Field fields[] = urlParam.getClass().getFields();
		for(Field field : fields) {
			final String fieldName = field.getName();
			if(isDefauleField(fieldName)) {
				continue;
			}
			try {
				final Object fieldValue = field.get(urlParam);
				if(null == fieldValue) {
					continue;
				}
				String valueName;
				final String genericName = field.getGenericType().toString();
				if(genericName.equals("class java.lang.String")) {
					valueName = (String)fieldValue;
				} else if(genericName.equals("java.util.List<java.lang.String>")) {
					valueName = "";
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>)fieldValue;
					for(String s : list) {
						valueName += s + ",";
					}
				} else {
					// A List<Integer> field would land here as its toString, such as "[1, 2]",
					// since only List<String> gets comma joining.
					valueName = fieldValue + "";
				}
				if(!pathParam.equals("")) {
					pathParam += String.format("&%s=%s", fieldName, valueName);
				} else {
					pathParam = String.format("%s=%s", fieldName, valueName);
				}
			}
			catch(Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return pathParam;
	}
	@Override
	public String getUrlPathParam() {
		String urlPathParam = "";
		// No usable fields exist in UrlPathParam, so the path suffix is always "".
		final Field fields[] = this.urlPathParam.getClass().getFields();
		for(Field field : fields) {
			final String fieldName = field.getName();
			if(isDefauleField(fieldName)) {
				continue;
			}
			try {
				final Object fieldValue = field.get(this.urlPathParam);
				if(null == fieldValue) {
					continue;
				}
				String valueName;
				final String genericName = field.getGenericType().toString();
				// Only a non-empty String adds a segment. Other field types are ignored without
				// error.
				if(genericName.equals("class java.lang.String")) {			
					valueName = (String)fieldValue;
					if(valueName.equals("")) {
						continue;
					} else {
						urlPathParam += "/" + valueName;
					}
				} else if(genericName.equals("java.util.List<java.lang.String>")) {
					@SuppressWarnings("unchecked")
					List<String> list = (List<String>)fieldValue;
					for(String s : list) {
						if(s.equals("")) {
							continue;
						} else {
							urlPathParam += "/" + s;
						}
					}
				}
			}
			catch(Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return urlPathParam;
	}
	/* 自动生成的参数不需要实现 */
	private boolean isDefauleField(String fieldName) {
		if(fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse")) {
			return true;
		}
		else {
			return false;
		}
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// With orgCode "001" and channelTypes [1], the body is
		// {"orgCode":"001","channelTypes":[1]}. The query string and path passed alongside are
		// both empty.
		return buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "EVO.BRM.GetDeviceOrg", gson.toJson(data));
	}
	public TelberenResponse createResponse() {
		return new Response();
	}
}
