/*
 * Unchecked exception with no message, thrown for server result code 603.
 */
package com.taldedor.nofire.http.exception;

public class TokenLoginElsewhere extends RuntimeException {

}
