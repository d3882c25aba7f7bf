/*
 * Builds the EVO.BRM.GetDevices call as a POST whose JSON body selects devices by orgCode,
 * deviceCodes and categories, and parses a deep device tree. The reply nests devices, then units,
 * then channels, with extension objects at each level. The caller fills data and then calls build.
 * build passes the empty query string and path from the reflection helpers, plus the Gson body, to
 * buildExpressApi. createResponse gives a Response, and parseData maps the whole tree in one Gson
 * call.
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

public class EVOBRMGetDevices extends ExpressApiRequest{
	public static class ResponseData {
		public static class Data {
			/**
			 * One entry of the devices array. Its units hold channels, so reading a channel means
			 * walking devices, then units, then channels.
			 */
			public static class DevicesElement {
				public static class UnitsElement {
					public static class ChannelsElement {
						/**
						 * Every extension value is a String. A JSON number or boolean under these
						 * keys is read into text rather than rejected.
						 */
						public static class ChExt {
							public String ipcIp;
							public String intelliState;
							public String signalType;
							public String recordType;
							public String posType;
							public String alarmType;
							public String channelRemoteType;
							public String db33Code;
							public String keyCode;
							public String posModel;
							public String accessType;
							public String videoSource;
							public String alarmLevel;
							public String targetDetection;
							public String interfaceType;
							public String cameraFunctions;
							public String multicastIp;
							public String dynCode;
							public String maxSplitNum;
							public String multicastPort;
							public String forPeopleCount;
							public String faceFunctions;
						}
						/**
						 * Numeric and text fields are mixed here, so channelSeq, isOnline and stat
						 * need JSON numbers, while domainId and the gps values are Strings.
						 */
						public int channelSeq;
						public String channelCode;
						public String channelName;
						public String channelSn;
						public String channelType;
						public String domainId;
						public int isOnline;
						public int stat;
						public String gpsX;
						public String gpsY;
						public String gpsZ;
						public String gpsX3d;
						public String gpsY3d;
						public String gpsZ3d;
						public String mapId;
						public String cameraType;
						public String capability;
						public String memo;
						/**
						 * Created empty up front, so a channel with no chExt key still has a ChExt
						 * whose fields are all null.
						 */
						public ChExt chExt = new ChExt();
					}
					public static class UnitExt {
						public String dynType;
						public String dynCode;
						public int assistStream;
						public int zeroChnEncode;
						public String streamType;
						public String streamMode;
						public String mode;
						public String dynName;
						public String thirdPartyControl;
						/**
						 * The only boolean among the unit extension fields. Gson needs a JSON
						 * boolean here, or a string it can read as one.
						 */
						public boolean conbinable;
						public String ptsServiceId;
						public String voiceClientIp;
						public String fingerPrintAuth;
						public String userIsolate;
						public String voiceServerIp;
						public String voiceServerPort;
						public String unlockModes;
						public String faceAuth;
						public String voiceStatusPort;
						public String cardAuth;
						public String ssServiceId;
					}
					/**
					 * Starts as an empty list, so iterating channels is safe when the reply omits
					 * the key. A JSON null would still set it to null.
					 */
					public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
					public int sort;
					public int unitSeq;
					public int unitType;
					public UnitExt unitExt = new UnitExt();
					public String capability;
					public String memo;
				}
				public static class DevExt {
					/**
					 * A list of Strings inside the device extension. Like the other lists, it is
					 * empty when the reply leaves it out.
					 */
					public List<String> vthRelatedConfirmVTOSipId = new ArrayList<String>();
					public String hardwareVersion;
					public String domainId;
					public String softwareVersion;
					public String unitEnable;
					public String buildingEnable;
					public String callNumber;
					public String protocol;
					public String proxyPort;
					public String sipPwd;
					public String sipId;
					public String proxyIp;
					public String phaseEnable;
				}
				public String deviceCode;
				public String deviceSn;
				public String deviceName;
				public String ownerCode;
				public int deviceType;
				public int deviceCategory;
				public String deviceIp;
				public int devicePort;
				public String loginType;
				public String loginName;
				public String loginPassword;
				public String deviceManufacturer;
				public String deviceModel;
				/**
				 * Each device may hold several units. The list is empty rather than null when the
				 * key is absent.
				 */
				public List<UnitsElement> units = new ArrayList<UnitsElement>();
				public String subSystem;
				public int isOnline;
				public String registDeviceCode;
				public int registProxyPort;
				public int mapId;
				public String registServiceId;
				public String gpsX;
				public String gpsY;
				public String memo;
				public DevExt devExt = new DevExt();
				/**
				 * A list of plain Strings, separate from the int deviceType and deviceCategory
				 * fields above.
				 */
				public List<String> otherType = new ArrayList<String>();
			}
			public List<DevicesElement> devices = new ArrayList<DevicesElement>();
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
		 * One Gson call maps the whole nested tree. Any JsonParseException is printed and leaves
		 * data null, so no partial tree is kept.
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
	 * Serialized as the POST body. Gson omits a null orgCode, while the two lists are always
	 * written, as [] when empty.
	 */
	public static class RequestData {
		public String orgCode;
		public List<String> deviceCodes = new ArrayList<String>();
		public List<Integer> categories = new ArrayList<Integer>();
	}

	public RequestData data = new RequestData();
	public UrlPathParam urlPathParam = new UrlPathParam();
	public UrlParam urlParam = new UrlParam();

	public EVOBRMGetDevices() {
		super();
	}
	@Override
	public String getUrlParam() {
		String pathParam = "";
		// urlParam holds only the skipped fields, so the query string passed to buildExpressApi is
		// "".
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
		// UrlPathParam has no String or List<String> fields beyond the skipped ones, so this
		// returns "".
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
				if(genericName.equals("class java.lang.String")) {			
					valueName = (String)fieldValue;
					if(valueName.equals("")) {
						continue;
					} else {
						urlPathParam += "/" + valueName;
					}
				} else if(genericName.equals("java.util.List<java.lang.String>")) {
					// Each non-empty element adds "/" plus its text, so ["a","","b"] gives "/a/b".
					// A null element makes equals throw, and the catch below rethrows that.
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
		// With orgCode "001", deviceCodes ["1000001"] and categories [1], the body is
		// {"orgCode":"001","deviceCodes":["1000001"],"categories":[1]}. The method is POST, and
		// the query string and path are empty.
		return buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "EVO.BRM.GetDevices", gson.toJson(data));
	}
	public TelberenResponse createResponse() {
		return new Response();
	}
}
