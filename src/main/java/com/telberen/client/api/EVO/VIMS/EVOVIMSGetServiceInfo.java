/*
 * Prepares the GET request named EVO.VIMS.GetServiceInfo for one service chosen by serviceCode,
 * which travels as a URL path segment rather than in the query or body. build() runs the query
 * builder, which yields an empty string because UrlParam holds only placeholders. It also runs the
 * path builder, which turns a non-empty serviceCode into /serviceCode, then passes both with the
 * JSON body to buildExpressApi. Response.parseData decodes the reply into ResponseData, a status
 * wrapper around a Data record holding the service's address, port, online state and descriptive
 * fields.
 */
package com.telberen.client.api.EVO.VIMS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOVIMSGetServiceInfo extends ExpressApiRequest {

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
         * A value such as "svc1" yields the suffix /svc1; leaving it null or "" sends the request
         * with no path suffix.
         */
        public String serviceCode;

    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            // isDefauleField runs before the value is read, so placeholders are never formatted.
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
                    valueString = "" + value;
                }

                // An empty paramStr marks the first pair, which gets no leading &.
                if (!paramStr.equals("")) {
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
                // These fields are public members of a public nested class, so field.get reads
                // them without a setAccessible call.
                Object value = field.get(urlPathParam);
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
                // Any exception while reading or casting a field becomes a RuntimeException with a
                // fixed message.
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
        // Both URL parts are read when build runs, so serviceCode must be set before this call.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(),"EVO.VIMS.GetServiceInfo", gson.toJson(this.data));
    }

    /* Response data */
    public static class ResponseData {
        public static class Data {
            public String tcpAddress;
            public int id;
            public String serviceIp;
            public int status;
            public String serviceCode;
            public String servicePath;
            public String serviceName;
            public int servicePort;
            public int sort;
            public String memo;
            public String serviceType;
            public int isOnline;
        }
        public String code;
        public String success;
        /**
         * Because Gson builds ResponseData through its no-argument constructor, this empty Data
         * survives when the reply carries no data object.
         */
        public Data data = new Data();
        public String errMsg;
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
                // A malformed reply only prints the exception; data then stays as it was, which is
                // null on a fresh Response.
                this.data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
