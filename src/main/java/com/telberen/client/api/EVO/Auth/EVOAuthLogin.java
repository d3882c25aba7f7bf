/*
 * Builds the login call for the "EVO.Auth.Login" API. The caller fills `data` with the
 * credentials, grant type, client id, client secret and public key, then calls `build()`.
 * `build()` serializes `data` to JSON with Gson and passes it to `buildExpressApi` with POST,
 * together with a query string and a path string read reflectively from `urlParam` and
 * `urlPathParam`. `createResponse()` supplies a `Response` whose `parseData` turns the reply body
 * into `ResponseData` holding tokens, expiry and remaining-time fields. Both URL holders contain
 * only placeholder fields, so the query and path strings come out empty.
 */
package com.telberen.client.api.EVO.Auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class EVOAuthLogin extends ExpressApiRequest {
    public static class Response extends ExpressApiResponse {
        /**
         * Parses the whole body as one `ResponseData`. On `JsonParseException` the stack trace is
         * printed and `data` keeps its previous value, which is null on a freshly created
         * `Response`, so readers of `data` must allow for null.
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
     * Gson leaves out null fields by default, so any credential not set before `build()` is
     * missing from the JSON body rather than sent as null.
     */
    public static class RequestData {
        public String username;
        public String password;
        public String grant_type;
        public String client_id;
        public String client_secret;
        public String public_key;
    }
    public static class ResponseData {
        public boolean success;
        public String code;
        public String errMsg;
        public static class Data {
            public String access_token;
            public String refresh_token;
            public String token_type;
            public int expires_in;
            public String scope;
            public String magicId;
            public String userId;
            public String remainingTime;
            public String remainingTimes;
            public int remainderDays;
            /**
             * Starts as an empty list, so when the reply has no "args" key, Gson's no-arg
             * construction leaves an empty list here instead of null.
             */
            public List<Integer> args = new ArrayList<Integer>();
        }
        /**
         * Pre-built for the same reason: when the reply lacks a "data" key, this stays an empty
         * `Data` whose fields are null or 0.
         */
        public Data data = new Data();
    }
    public RequestData data = new RequestData();
    /**
     * Holds only the two names that `isDefauleField` skips, so `getUrlPathParam` yields "" for
     * this request.
     */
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
     * Walks the public fields of `urlParam` returned by `getFields` (the reflection API fixes no
     * order), skips placeholder and null fields, and joins the rest as name=value pairs with "&".
     * For example, a String field a="1" and an int field b=2 give "a=1&b=2".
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
                    // Values are chosen by the field's generic type name. Strings are used as they
                    // stand. A `List<String>` such as ["x","y"] becomes "x,y," with a trailing
                    // comma. Any other type goes through string concatenation, so int 0 gives "0".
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
                    // The first pair gets no leading "&"; each later pair is appended with one.
                    if (!urlStr.equals("")) {
                        urlStr += String.format("&%s=%s", fieldName, fieldValue);
                    } else {
                        urlStr = String.format("%s=%s", fieldName, fieldValue);
                    }
                }
            } catch (Exception e) {
                // Any reflection or cast failure is rethrown with only a fixed message; the
                // original exception is not attached as the cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }
        return urlStr;
    }

    /**
     * Only String and `List<String>` fields contribute here. Each non-empty value is appended
     * after a "/", and fields of other types are ignored. For example, "a" followed by
     * ["x","","y"] yields "/a/x/y".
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
     * Matches by name alone, so a field named "_nouse" or "hasFieldOf_nouse" is dropped from both
     * the query and the path whatever its type.
     */
    private boolean isDefauleField(String fieldName) {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The query string and the path string are computed before `data` is serialized. The
        // method returns whatever `buildExpressApi` reports.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.Auth.Login", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // A new `Response` is returned on each call, so parsed data from one exchange is not
        // shared with another.
        return new Response();
    }
}
