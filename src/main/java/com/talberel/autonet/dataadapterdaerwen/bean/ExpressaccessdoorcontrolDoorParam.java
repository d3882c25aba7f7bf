/*
 * Carries the door command: which door, and the cmd to send to it, both as text.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call ExpressaccessdoorcontrolDoor (Gson JSON).
 */
public class ExpressaccessdoorcontrolDoorParam {
	public String doorId;
	public String cmd;

	public ExpressaccessdoorcontrolDoorParam() {
	}

	/**
	 * Both arguments are strings, so passing cmd before doorId still compiles.
	 */
	public ExpressaccessdoorcontrolDoorParam(String doorId, String cmd) {
		this.doorId = doorId;
		this.cmd = cmd;
	}
}
