/*
 * Prepares the POST request named EVO.VIMS.ControlDoor, whose only input is the deviceCode field
 * sent in the JSON body. The query and path holders contain just the two placeholder fields, so
 * the reflective builders return empty strings and the call is addressed by name alone. build()
 * gathers these pieces for buildExpressApi. Response.parseData reads the reply into a ResponseData
 * that declares only placeholders.
 */
package com.telberen.client.api.EVO.VIMS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOVIMSControlDoor extends ExpressApiRequest {

    /* Request params */
    public static class RequestData {
        /**
         * Serialized by Gson in build(); with default Gson settings a null deviceCode is omitted,
         * leaving the body as {}.
         */
        public String deviceCode;
    }
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();

        String paramStr = "";
        // Walks every public field of UrlParam; with only placeholders present, the loop never
        // reaches the formatting code.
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
                    valueString = "";
                    for (String v : values) {
                        valueString += v + ",";
                    }
                } else {
                    // Values that are neither String nor List<String> are turned into text by
                    // concatenation, so an int 5 becomes 5.
                    valueString = "" + value;
                }

                if (!paramStr.equals("")) {
                    // Pairs after the first are joined with &, so fields a=1 and b=2 give a=1&b=2.
                    paramStr += String.format("&%s=%s", fieldName, valueString);
                } else {
                    paramStr = String.format("%s=%s", fieldName, valueString);
                }
            } catch (Exception e) {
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
                // Null references are skipped entirely, so an unset String field adds no segment.
                if (value == null) continue;
                String typeString = field.getGenericType().toString();

                // url param
                if (typeString.equals("class java.lang.String")) {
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
                // Reflection or cast failures are rethrown unchecked, so build() fails with a
                // RuntimeException instead of returning false.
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
        // Unlike the other requests here, this one uses POST, carrying deviceCode in the body
        // passed as the last argument.
        return buildExpressApi("POST", getUrlParam(), getUrlPathParam(),"EVO.VIMS.ControlDoor", gson.toJson(this.data));
    }

    /* Response data */
    public static class ResponseData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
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
                // Gson ignores reply keys other than the placeholders; a JsonParseException is
                // printed and leaves data unchanged.
                this.data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
