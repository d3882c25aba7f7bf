/*
 * Checked exception that carries a public, mutable errorCode. The three constructors differ only
 * in the message: the generic "error <code>" text, a given text, or the text taken from the cause.
 */
package com.talberel.retrofitlib.exception;

/**
 * Failure of an HTTP call of the retrofit library: errorCode 13 for a network error, 1 for others,
 * else the HTTP or server code.
 */
public class BusinessException extends Exception {
    public int errorCode;

    public BusinessException(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
