/*
 * Maps the device list as three levels of nesting: each device holds units, and each unit holds
 * channels. Each level has an extension bean for the extra attributes. Device and channel online
 * state are separate isOnline ints, so one can differ from the other.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Response bean of the video platform call EVOBRMGetDevices (Gson JSON).
 */
public class EVOBRMGetDevicesResp {
	public String code;
	public DataBean data;

	public static class DataBean {
		public List<DevicesBean> devices;

		public static class DevicesBean {
			public DevExtBean devExt;
			/**
			 * deviceCategory, deviceType and isOnline are ints, so a missing key reads as 0, the
			 * same as a real 0.
			 */
			public int deviceCategory;
			public String deviceCode;
			public String deviceName;
			public int deviceType;
			public int isOnline;
			public String ownerCode;
			public List<UnitsBean> units;

			public static class DevExtBean {
				public String callNumber;
				public String sipId;
				public String vthRelatedConfirmVTOSipId;
			}

			public static class UnitsBean {
				/**
				 * Null when a unit has no channels key, so guard before iterating.
				 */
				public List<ChannelsBean> channels;
				public UnitExtBean unitExt;
				public String unitType;

				public static class ChannelsBean {
					public String cameraType;
					public String capability;
					public ChExtBean chExt;
					public String channelCode;
					public String channelName;
					public int channelSeq;
					/**
					 * channelType is text here, while deviceType on the device is an int.
					 */
					public String channelType;
					public int isOnline;

					public static class ChExtBean {
						public String cameraFunctions;
						public String faceFunctions;
					}
				}

				public static class UnitExtBean {
					/**
					 * An int, so a missing key reads as 0.
					 */
					public int assistStream;
				}
			}
		}
	}
}
