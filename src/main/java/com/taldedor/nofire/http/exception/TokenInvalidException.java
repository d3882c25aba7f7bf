/*
 * Unchecked exception with no message, thrown for server codes 611 or 613.
 */
package com.taldedor.nofire.http.exception;

public class TokenInvalidException extends RuntimeException {

}
