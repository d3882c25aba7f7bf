/*
 * Helpers for synchronous Retrofit calls: parseBody turns an object into a JSON request body, and
 * executeCall runs a call and maps every failure to a BusinessException, using the static
 * errorHandler when one is set and BaseErrorHandler otherwise.
 */
package com.talberel.retrofitlib.api;

import com.talberel.retrofitlib.errorHandle.BaseErrorHandler;
import com.talberel.retrofitlib.exception.BusinessException;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitHelper {

    public static ErrorHandler errorHandler;

    public static RequestBody parseBody(Object req) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
    }

    public static <T> T executeCall(Call<T> call) throws BusinessException {
        //捕获同步请求抛出的异常
        try {
            Response<T> response = call.execute();

            if (response.isSuccessful()) {
                return response.body();
            } else if (null == errorHandler) {
                BaseErrorHandler.filtration(response.code(), response.errorBody().string());
            } else {
                errorHandler.handleRestfulError(response.code(), response.errorBody().string());
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Timeouts get code 13 with the cause kept; other I/O errors, including a failure to
            // read the error body, get code 1.
            if (e instanceof SocketTimeoutException) {
                throw new BusinessException(13, e);
            } else {
                throw new BusinessException(1);
            }
        }

        // Reached when the error handler returns without throwing.
        throw new BusinessException(1);
    }

}
