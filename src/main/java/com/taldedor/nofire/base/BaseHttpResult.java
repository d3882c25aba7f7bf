/*
 * A generic response envelope whose data type T is chosen at each call site; callers check code
 * before using data.
 */
package com.taldedor.nofire.base;

/**
 * 接口返回的统一格式 {"code":0,"msg":"","data":...}，code 为 0 表示成功
 */
public class BaseHttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
