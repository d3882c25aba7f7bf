/*
 * Builds the "EVO.Auth.PublicKey" call, sent with GET. The caller sets `urlParam.username`, and
 * `getUrlParam()` turns it into the query string. The request body and the path holder contain
 * only placeholder fields. `build()` hands the method, query, empty path, API name and serialized
 * body to `buildExpressApi`. The `Response` parses the reply into `ResponseData`, whose nested
 * `Data` carries the returned public key.
 */
package com.telberen.client.api.EVO.Auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.List;

public class EVOAuthPublicKey extends ExpressApiRequest {
    public static class Response extends ExpressApiResponse {
        /**
         * Parses the reply into `ResponseData`. A malformed body is only logged through
         * `printStackTrace`, leaving `data` null on a new instance.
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

    public static class RequestData {
        /**
         * Gson serializes these two primitives, so the body is
         * {"_nouse":0,"hasFieldOf_nouse":false} whatever the caller does.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {
        public boolean success;
        public String code;
        public String errMsg;
        public static class Data {
            public String publicKey;
        }

        /**
         * When the reply has no "data" key, this stays an empty `Data` with a null `publicKey`
         * rather than becoming null itself.
         */
        public Data data = new Data();
    }

    public RequestData data = new RequestData();

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlPathParam urlPathParam = new UrlPathParam();

    public static class UrlParam {
        /**
         * The only field that reaches the URL in this class. When it is null, the query string is
         * empty.
         */
        public String username;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Reads `urlParam` by reflection. Since `username` is its only field and is a String, the
     * result is either "" (username null) or "username=" followed by the value, for example
     * "username=u1".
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
                    // The value is inserted as it stands. An empty `username` still yields
                    // "username=", because only null is skipped.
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
                // Any reflection failure is rethrown as a `RuntimeException` with only this
                // message.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }
        return urlStr;
    }

    /**
     * With only placeholder fields in `urlPathParam`, the loop skips everything and the path is
     * "". If a String or `List<String>` field were present, each non-empty value would be added
     * after "/".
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
     * Placeholder check by name only. `username` never matches, so it is always considered.
     */
    private boolean isDefauleField(String fieldName) {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The query string carries the username, the path is empty, and the JSON body is still
        // serialized and passed along with GET.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.Auth.PublicKey", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // Creates the reply parser for this call, one per call.
        return new Response();
    }
}
