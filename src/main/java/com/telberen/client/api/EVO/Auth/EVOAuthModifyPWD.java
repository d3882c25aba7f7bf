/*
 * Builds the "EVO.Auth.ModifyPWD" call, sent with POST. The caller sets the login name, old and
 * new passwords, id and public key in `data`. `build()` serializes `data` to the JSON body and
 * forwards it to `buildExpressApi`, together with a query string and a path built reflectively
 * from `urlParam` and `urlPathParam`. Both holders contain only placeholder fields, so they
 * contribute nothing. The reply is parsed into a flat `ResponseData` with success, code and error
 * message.
 */
package com.telberen.client.api.EVO.Auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.List;

public class EVOAuthModifyPWD extends ExpressApiRequest {
    public static class Response extends ExpressApiResponse {
        /**
         * Deserializes the reply body. On a `JsonParseException` the trace is printed and `data`
         * stays as it was, null unless set earlier.
         */
        public void parseData(String strBody) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strBody, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    /**
     * Each field becomes a JSON key of the same name. Fields left null are left out by Gson's
     * default settings, so only the values assigned before `build()` reach the body.
     */
    public static class RequestData {
        public String loginName;
        public String oldLoginPass;
        public String loginPass;
        public String id;
        public String public_key;
    }

    public static class ResponseData {
        /**
         * Success is a String in this reply, so it is not read as a boolean.
         */
        public String success;
        public String code;
        public String errMsg;
    }

    public RequestData data = new RequestData();

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlPathParam urlPathParam = new UrlPathParam();

    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Collects non-null public fields of `urlParam` as name=value pairs joined with "&". For
     * example, fields p="1" and q=["a","b"] would give "p=1&q=a,b,". Here only placeholders exist,
     * so the result is "".
     */
    public String getUrlParam() {
        Class urlParamClass = urlParam.getClass();
        java.lang.reflect.Field[] declaredFields = urlParamClass.getFields();
        String urlStr = "";
        for (java.lang.reflect.Field field : declaredFields) {
            String fieldName = field.getName();
            String fieldValue;
            if (isDefauleField(fieldName)) {
                continue;
            }
            try {
                Object o = field.get(urlParam);
                if (null != o) {
                    String typeName = field.getGenericType().toString();
                    if (typeName.equals("class java.lang.String")) {
                        fieldValue = (String) o;
                    } else if (typeName.equals("java.util.List<java.lang.String>")) {
                        fieldValue = "";
                        List<String> l = (List<String>) o;
                        for (String s : l) {
                            fieldValue += s + ",";
                        }
                    } else {
                        fieldValue = "" + o;
                    }
                    // An empty accumulated string marks the first pair, which is written without a
                    // leading "&".
                    if (!urlStr.equals("")) {
                        urlStr += String.format("&%s=%s", fieldName, fieldValue);
                    } else {
                        urlStr = String.format("%s=%s", fieldName, fieldValue);
                    }
                }
            } catch (Exception e) {
                // Wraps any failure in a `RuntimeException` carrying a fixed message and no cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }
        return urlStr;
    }

    /**
     * Appends "/" plus each non-empty String value, and each non-empty element of a `List<String>`
     * in list order. Fields of any other type never appear in the path.
     */
    public String getUrlPathParam() {
        Class urlPathParamClass = urlPathParam.getClass();
        java.lang.reflect.Field[] declaredFields = urlPathParamClass.getFields();
        String urlPathStr = "";
        for (java.lang.reflect.Field field : declaredFields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) {
                continue;
            }
            try {
                Object o = field.get(urlPathParam);
                if (null != o) {
                    String typeName = field.getGenericType().toString();
                    if (typeName.equals("class java.lang.String")) {
                        if (!(((String) o).equals(""))) {
                            urlPathStr += "/" + o;
                        }
                    } else if (typeName.equals("java.util.List<java.lang.String>")) {
                        List<String> l = (List<String>) o;
                        for (String s : l) {
                            if (s.equals("")) {
                                continue;
                            }
                            urlPathStr += "/" + s;
                        }
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }

        }
        return urlPathStr;
    }

    /**
     * Filters out the placeholder fields by name, so they are never rendered into either URL
     * string.
     */
    private boolean isDefauleField(String fieldName) {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Evaluates `getUrlParam()` and then `getUrlPathParam()`, so an exception from either
        // stops the build before `buildExpressApi` is reached.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.Auth.ModifyPWD", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // Supplies the parser for this call's reply. A new instance is returned on each call.
        return new Response();
    }
}
