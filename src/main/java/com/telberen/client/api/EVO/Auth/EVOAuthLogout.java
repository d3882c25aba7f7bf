/*
 * Builds the "EVO.Auth.Logout" call, sent with GET. The request carries no caller data: the
 * request body, query and path holders contain only the placeholder fields `_nouse` and
 * `hasFieldOf_nouse`. `build()` assembles an empty query string and an empty path from those
 * holders, serializes `data` with Gson and passes everything to `buildExpressApi`. The matching
 * `Response` parses the reply into a flat `ResponseData` with success, code and error message.
 */
package com.telberen.client.api.EVO.Auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.List;

public class EVOAuthLogout extends ExpressApiRequest {
    public static class Response extends ExpressApiResponse {
        /**
         * Reads the body into `ResponseData`. A malformed body only prints a stack trace, leaving
         * `data` null on a new `Response`.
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
     * Gson serializes both primitive fields, so the body produced in `build()` is
     * {"_nouse":0,"hasFieldOf_nouse":false} even though the call uses GET.
     */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {
        /**
         * Kept as a String here, unlike the boolean success flag in the login reply, so a caller
         * compares it as text.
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
     * Builds the query string from `urlParam`'s public fields. Every field here is a placeholder
     * skipped by `isDefauleField`, so the loop adds nothing and "" is returned.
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
                    // Lists are joined with a comma after every element, for example ["a"] gives
                    // "a,". Non-String, non-list values use their string form.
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
                    if (!urlStr.equals("")) {
                        urlStr += String.format("&%s=%s", fieldName, fieldValue);
                    } else {
                        urlStr = String.format("%s=%s", fieldName, fieldValue);
                    }
                }
            } catch (Exception e) {
                // Exceptions from `field.get` or the casts surface as a `RuntimeException` with
                // this fixed text only.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }
        return urlStr;
    }

    /**
     * Builds the path from String and `List<String>` fields, prefixing each non-empty value with
     * "/". Null fields, empty strings and other field types add nothing, so this request's path is
     * "".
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
     * Shared by both builders. Exclusion depends only on the field name.
     */
    private boolean isDefauleField(String fieldName) {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Calls `buildExpressApi` with GET, the two URL strings, the API name and the JSON body,
        // and returns its boolean result unchanged.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.Auth.Logout", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call yields a separate `Response` instance.
        return new Response();
    }
}
