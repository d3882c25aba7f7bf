// Stand-in for FastBle (not served): the device did not answer in time (e.g. connect to an absent device).
package com.ixrirex.fastble.exception;

public class TimeoutException extends BleException {
	public TimeoutException() {
		super(100, "Timeout Exception Occurred!");
	}
}
