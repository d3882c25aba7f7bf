/*
 * Checked exception that carries an integer error code alongside its message.
 */
package com.android.business.exception;

/**
 * Failure of a video platform SDK call; errorCode is the SDK or server code (1 = request failed).
 */
public class BusinessException extends Exception {
    public int errorCode;

    /**
     * With no message given, the text becomes "error " plus the code, so code 1 gives "error 1".
     */
    public BusinessException(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "BusinessException{errorCode=" + errorCode + ", " + getMessage() + "}";
    }
}
