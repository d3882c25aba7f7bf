/*
 * OkHttp interceptor that, for HTTP statuses 603, 611 and 613, writes that status into the body's
 * JSON 'code' field and changes the status to 200. The response then reaches body parsing as a
 * success, and GsonResponseBodyConverter raises its token exceptions from the code. Other
 * responses keep their status, but their body is still rebuilt because the original has been
 * consumed.
 */
package com.taldedor.nofire.http.interceptor;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeHttpCodeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response response = chain.proceed(request);

        int code = response.code();
        ResponseBody body = response.body();
        JSONObject jsonObject;
        // string() consumes the original body, so the returned response must always carry a new
        // body built from bodyString.
        String bodyString = body.string();
        ResponseBody rspBody = null;
        try {
            // If the body is not a JSON object, the response is rebuilt with the original
            // body content.
            jsonObject = new JSONObject(bodyString);
            // token 失效和异地登录的状态码写入 body，HTTP 状态码改为 200
            if (code == 603 || code == 611 || code == 613) {
                jsonObject.put("code", response.code());
                code = HttpsURLConnection.HTTP_OK;
            }

            rspBody = ResponseBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            rspBody = ResponseBody.create(body.contentType(), bodyString);
        }
        return response.newBuilder().code(code).body(rspBody).build();
    }

}
