/*
 * Describes one device of the tree on top of DataInfo's uuid and node type. Setters store values
 * as given. The call number, gbSNCode, group uuid, sip id and type can be written but not read
 * back here.
 */
package com.android.business.entity;

/**
 * A platform device (recorder, camera, door station) of the device tree.
 */
public class DeviceInfo extends DataInfo {
	/**
	 * state is null until setState is called, so a switch on getState() throws
	 * NullPointerException before then.
	 */
	public enum DeviceState {Online, Offline}

	private String callNumber;
	private String gbSNCode;
	private String groupUuid;
	private String name;
	/**
	 * snCode and gbSNCode are separate fields; only snCode has a getter.
	 */
	private String snCode;
	private String vthRelatedConfirmVTOSipId;
	private DeviceState state;
	private DeviceType type;

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public void setGbSNCode(String gbSNCode) {
		this.gbSNCode = gbSNCode;
	}

	public void setGroupUuid(String groupUuid) {
		this.groupUuid = groupUuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSnCode() {
		return snCode;
	}

	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}

	public void setVthRelatedConfirmVTOSipId(String vthRelatedConfirmVTOSipId) {
		this.vthRelatedConfirmVTOSipId = vthRelatedConfirmVTOSipId;
	}

	public DeviceState getState() {
		return state;
	}

	public void setState(DeviceState state) {
		this.state = state;
	}

	public void setType(DeviceType type) {
		this.type = type;
	}
}
