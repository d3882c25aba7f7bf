/*
 * Unchecked exception whose detail text is the server-supplied error message.
 */
package com.taldedor.nofire.http.exception;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
