// Stand-in for the EZVIZ SDK (not served): a failed SDK call with its error code.
package com.videogo.exception;

public class BaseException extends Exception {
	private final int errorCode;

	public BaseException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() { return errorCode; }
}
