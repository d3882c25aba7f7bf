/*
 * Hook that turns a failed HTTP reply's code and body into a BusinessException.
 */
package com.talberel.retrofitlib.api;

import com.talberel.retrofitlib.exception.BusinessException;

/**
 * 自定义错误处理接口
 */

public interface ErrorHandler {
    void handleRestfulError(int code, String message) throws BusinessException;
}
