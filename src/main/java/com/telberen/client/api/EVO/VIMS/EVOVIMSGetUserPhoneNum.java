/*
 * Prepares the GET request named EVO.VIMS.GetUserPhoneNum, keyed by an id placed in the URL path.
 * Setting urlPathParam.id and calling build() produces three parts, all handed to buildExpressApi.
 * The query string is empty because UrlParam has only placeholders, the path suffix is, for
 * example, /7 from id "7", and the JSON body comes from the placeholder-only RequestData.
 * Response.parseData then decodes the reply into ResponseData, whose Data carries the user's ids,
 * login name, user type and callNumber.
 */
package com.telberen.client.api.EVO.VIMS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOVIMSGetUserPhoneNum extends ExpressApiRequest {

    /* Request params */
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {
        /**
         * Held as a String, so it is sent only when non-null and non-empty, with no numeric
         * conversion.
         */
        public String id;

    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public String getUrlParam() {
        // Only public fields are seen, including inherited ones, in an order the reflection API
        // does not guarantee.
        Field[] fields = urlParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) continue;

            try {
                Object value = field.get(urlParam);
                if (value == null) continue;

                String valueString;
                String typeString = field.getGenericType().toString();
                if (typeString.equals("class java.lang.String")) {
                    valueString = (String)value;
                } else if (typeString.equals("java.util.List<java.lang.String>")) {
                    List<String> values = (List<String>) value;
                    // List values are flattened to one comma-terminated string, so [p, q] gives
                    // p,q, as the value.
                    valueString = "";
                    for (String v : values) {
                        valueString += v + ",";
                    }
                } else {
                    valueString = "" + value;
                }

                if (!paramStr.equals("")) {
                    paramStr += String.format("&%s=%s", fieldName, valueString);
                } else {
                    paramStr = String.format("%s=%s", fieldName, valueString);
                }
            } catch (Exception e) {
                // Any reflective or cast failure surfaces from build() as this RuntimeException.
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }

        return paramStr;
    }

    public String getUrlPathParam() {
        Field[] fields = urlPathParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) continue;

            try {
                Object value = field.get(urlPathParam);
                if (value == null) continue;
                String typeString = field.getGenericType().toString();

                // url param
                if (typeString.equals("class java.lang.String")) {
                    // Empty strings contribute nothing, so id "" gives the same empty suffix as a
                    // null id.
                    if (!((String)value).equals("")) {
                        paramStr += "/" + value;
                    }
                } else if (typeString.equals("java.util.List<java.lang.String>")) {
                    List<String> values = (List<String>) value;
                    for (String v : values) {
                        if (v.equals("")) continue;
                        paramStr += "/" + v;
                    }
                }


            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }

        }

        return paramStr;
    }

    private boolean isDefauleField(String fieldName) {
        return (fieldName.equals("_nouse")
                || fieldName.equals("hasFieldOf_nouse"));
    }

    public boolean build() {
        Gson gson = new Gson();
        // The path suffix is computed from id at this point; the method returns buildExpressApi's
        // boolean unchanged.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(),"EVO.VIMS.GetUserPhoneNum", gson.toJson(this.data));
    }

    /* Response data */
    public static class ResponseData {
        public static class Data {
            public int id;
            public String userType;
            public String loginName;
            public int userId;
            public String callNumber;
        }
        public String code;
        public String success;
        public String errMsg;
        /**
         * Non-null by default: Gson constructs ResponseData with its no-argument constructor, so a
         * reply without data leaves this empty Data in place.
         */
        public Data data = new Data();
    }

    /* Response */
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends ExpressApiResponse{
        public ResponseData data;

        public void parseData(String dataStr) {
            Gson gson = new Gson();
            try {
                // On JsonParseException the trace is printed and data keeps its prior value, which
                // is null for a new Response.
                this.data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
