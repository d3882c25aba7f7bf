// Stand-in for FastBle (not served): any other BLE failure (not connected, no such characteristic).
package com.ixrirex.fastble.exception;

public class OtherException extends BleException {
	public OtherException(String description) {
		super(102, description);
	}
}
