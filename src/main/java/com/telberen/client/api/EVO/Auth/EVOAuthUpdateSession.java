/*
 * Builds the "EVO.Auth.UpdateSession" call, sent with POST, to exchange a refresh token for a new
 * token set. The caller fills `data` with the refresh token, grant type, client id and client
 * secret. `build()` serializes `data` as the JSON body and forwards it with the reflectively built
 * query and path strings to `buildExpressApi`. Both URL holders contain only placeholder fields,
 * so both strings are empty. The `Response` parses the reply into `ResponseData`, whose nested
 * `Data` holds the new access and refresh tokens, token type, expiry, scope and ids.
 */
package com.telberen.client.api.EVO.Auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.List;

public class EVOAuthUpdateSession extends ExpressApiRequest {
    public static class Response extends ExpressApiResponse {
        /**
         * Parses the full body as `ResponseData`. If Gson throws `JsonParseException`, the trace
         * is printed and `data` remains null for a fresh `Response`.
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
     * Unset fields are null and so are omitted from the JSON body by Gson's defaults. The caller
     * must set every field the service expects before `build()`.
     */
    public static class RequestData {
        public String refresh_token;
        public String grant_type;
        public String client_id;
        public String client_secret;
    }

    public static class ResponseData {
        /**
         * Success arrives as a String in this reply, unlike the login reply's boolean, though the
         * nested token fields mirror the login reply's.
         */
        public String success;
        public String code;
        public String errMsg;
        public static class Data {
            public String access_token;
            public String refresh_token;
            public String token_type;
            /**
             * An int: if the reply omits the key, it remains 0 rather than null.
             */
            public int expires_in;
            public String scope;
            public String magicId;
            public String userId;
        }

        /**
         * Pre-filled so that a reply without "data" leaves an empty `Data` instead of null.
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
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public UrlParam urlParam = new UrlParam();

    /**
     * Joins the non-null, non-placeholder public fields of `urlParam` into name=value pairs
     * separated by "&". This holder has only placeholders, so the result is "".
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
                    // Type dispatch uses `getGenericType().toString()`, so only an exact
                    // `List<String>` field gets comma joining. For example, ["a","b"] becomes
                    // "a,b,"; any other type falls through to plain string conversion.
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
                // Failures from `field.get` or the casts become a `RuntimeException` with this
                // message only.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }
        return urlStr;
    }

    /**
     * Appends "/value" for each non-empty String, and for each non-empty element of a
     * `List<String>`. Empty strings are skipped, so ["", "x"] contributes just "/x".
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
     * Recognizes the two placeholder names. Any other field name is rendered.
     */
    private boolean isDefauleField(String fieldName) {
        return fieldName.equals("_nouse") || fieldName.equals("hasFieldOf_nouse");
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Builds the query, then the path, then the JSON body, and returns `buildExpressApi`'s
        // result as this method's result.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.Auth.UpdateSession", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // Returns a new parser for each exchange, so tokens from separate refreshes are held in
        // separate objects.
        return new Response();
    }
}
