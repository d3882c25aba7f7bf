/*
 * Gson target for an error body's code and message fields.
 */
package com.talberel.retrofitlib.errorHandle;

public class BaseResponse {
    public int code;
    public String message;
}
