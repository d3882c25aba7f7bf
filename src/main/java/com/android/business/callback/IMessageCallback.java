/*
 * Single-method listener, so a Java lambda or a Kotlin SAM conversion can implement it.
 */
package com.android.business.callback;

/**
 * Receives the SDK's pushed messages as JSON text with a "cmd" code (see PushMessageCode).
 */
public interface IMessageCallback {
    void callback(String message);
}
