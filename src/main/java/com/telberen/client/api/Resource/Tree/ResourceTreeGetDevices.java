/*
 * Describes the POST call named Resource.Tree.GetDevices, which sends an organization code plus
 * lists of device codes and categories in a JSON body. It reads back devices, each holding units,
 * and each unit holding channels. Build reflects over the placeholder-only urlParam and
 * urlPathParam, so the query and path are empty, then passes the Gson form of data to
 * buildExpressApi. The Response from createResponse later maps the reply onto this three-level
 * ResponseData tree.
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
 * 获取平台资源树设备
 */
public class ResourceTreeGetDevices extends ExpressApiRequest{
	

	public ResourceTreeGetDevices() {
		
	}

	/**
	 * Both lists start empty, so when left untouched they are sent as empty JSON arrays. A null
	 * orgCode is omitted under Gson's default settings.
	 */
	public static class RequestData{
		public String orgCode;
		public List<String> deviceCodes = new ArrayList<String>();
		public List<String> categories = new ArrayList<String>();
	
	}
	
	/**
	 * The reply nests devices, then units, then channels. Each level is built through its no-arg
	 * constructor, so a list key missing from the reply stays an empty list.
	 */
	public static class ResponseData{
		public static class DevicesElement{
			public static class UnitsElement{
				public static class ChannelsElement{
					public String interfaceType;
				
					public String multicastIp;
				
					public String keyCode;
				
					public String domainId;
				
					public String ipcIp;
				
					public String sn;
				
					public String status;
				
					public String mapId;
				
					public String gpsX;
				
					public String videoSource;
				
					public String maxSplitNum;
				
					public String cameraFunctions;
				
					/**
					 * The only numeric field in a channel: a missing key leaves 0. A value Gson
					 * cannot read as an int raises JsonSyntaxException, a JsonParseException that
					 * parseData catches, so the whole data is left unset.
					 */
					public int channelSeq;
				
					public String gpsY;
				
					public String channelName;
				
					public String targetDetection;
				
					public String posType;
				
					public String alarmType;
				
					public String cameraType;
				
					public String intelliState;
				
					public String signalType;
				
					public String forPeopleCount;
				
					public String alarmLevel;
				
					public String dynCode;
				
					public String db33Code;
				
					public String channelType;
				
					public String multicastPort;
				
					public String capability;
				
					public String posModel;
				
					public String channelCode;
				
					public String recordType;
				
					public String faceFunctions;
				
					public String accessType;
				
					public String remoteType;
				
				}
				/**
				 * Stays empty when a unit in the reply has no channels key.
				 */
				public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			
				public String zeroChnEncode;
			
				public String fingerPrintAuth;
			
				public String voiceServerIp;
			
				public String streamType;
			
				public String dynName;
			
				public String dynType;
			
				public String unitSeq;
			
				public String thirdPartyControl;
			
				public String assistStream;
			
				public String voiceStatusPort;
			
				public String ptsServiceId;
			
				public String cardAuth;
			
				public String unlockModes;
			
				public String ssServiceId;
			
				public String streamMode;
			
				public String unitType;
			
				public String faceAuth;
			
				public String voiceClientIp;
			
				public String userIsolate;
			
				public String decodeMode;
			
				public String voiceServerPort;
			
				public String conbineStatus;
			
				public String dynCode;

			}
			public String model;
		
			public String loginType;
		
			public String name;
		
			public String password;
		
			public String hardwareVersion;
		
			public String domainId;
		
			public String code;
		
			public String userName;
		
			public String status;
		
			public String sipPwd;
		
			public String sipId;
		
			public String proxyPort;
		
			public String devicePort;
		
			public String orgCode;
		
			public String deviceIp;
		
			public String manufacturer;
		
			public String softwareVersion;
		
			public String protocol;
		
			public String type;
			/**
			 * Stays empty when a device in the reply has no units key.
			 */
			public List<UnitsElement> units = new ArrayList<UnitsElement>();
		
			/**
			 * Read as a list of strings; an absent key leaves it empty.
			 */
			public List<String> vthRelatedConfirmVTOSipId = new ArrayList<String>();
		
			public String isVideoNexus;
		
			public String buildingEnable;
		
			public String unitEnable;
		
			public String proxyIp;
		
			public String category;
		
			public String phaseEnable;
		
			public String sn;
		
			public String callNumber;

		}
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

	}
	
	
	
	/**
	 * Only placeholders, so getUrlPathParam contributes no path.
	 */
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	
	/**
	 * Only placeholders, so getUrlParam returns an empty query.
	 */
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;

	}
	

	public RequestData data = new RequestData();
	
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public UrlParam urlParam = new UrlParam();
	

	/**
	 * Forms name=value pairs from the public fields of urlParam, skipping placeholders and null
	 * values, and joins them with &. A String is used as it is, a List<String> as its items each
	 * followed by a comma, and any other type by its string form. The order follows getFields.
	 * With the placeholder-only UrlParam here the result is empty.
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
				// Any reflection failure ends the call with an unchecked exception instead of a
				// partial query.
				throw new RuntimeException("getUrlParam" + " invocation has error");
			}

		}
		
		return retStr;
		
	}
	
	/**
	 * Each non-empty String field adds /value and each non-empty item of a List<String> adds
	 * /item; other types are ignored. A null list item fails and is rethrown below. Here the
	 * result is empty.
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
	 * Sends POST with the filter lists in the JSON body. The holders are read during this call, so
	 * data must be complete before it runs.
	 */
	public boolean build(){
		Gson gson = new Gson();
		return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Resource.Tree.GetDevices", gson.toJson(this.data));
	}
	

	
	public static class Response extends ExpressApiResponse{
		public ResponseData data;
		/**
		 * Gson failures, including a bad channelSeq deep in the tree, are printed and swallowed.
		 * data then keeps its earlier value, null on a fresh Response.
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
