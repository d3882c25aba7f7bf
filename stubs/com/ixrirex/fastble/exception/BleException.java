// Stand-in for FastBle (not served): base of the BLE errors handed to the callbacks.
package com.ixrirex.fastble.exception;

public abstract class BleException extends Exception {
	private final int code;
	private final String description;

	public BleException(int code, String description) {
		super(description);
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{code=" + code + ", description='" + description + "'}";
	}
}
