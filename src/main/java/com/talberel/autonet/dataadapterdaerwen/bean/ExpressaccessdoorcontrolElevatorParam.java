/*
 * Carries the elevator command target as one ids string.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call ExpressaccessdoorcontrolElevator (Gson JSON).
 */
public class ExpressaccessdoorcontrolElevatorParam {
	/**
	 * A single string, not a list, so several ids must be put into it by the caller.
	 */
	public String ids;

	public ExpressaccessdoorcontrolElevatorParam() {
	}

	public ExpressaccessdoorcontrolElevatorParam(String ids) {
		this.ids = ids;
	}
}
