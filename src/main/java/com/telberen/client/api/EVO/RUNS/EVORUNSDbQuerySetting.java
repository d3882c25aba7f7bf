/*
 * Prepares the GET request named EVO.RUNS.DbQuerySetting, which carries no caller-supplied
 * parameters, and decodes its structured reply. build() still runs the reflective query and path
 * builders over holders that contain only the two placeholder fields, so both return empty
 * strings. The body is the JSON of the placeholder-only RequestData. Response.parseData reads the
 * reply into ResponseData, whose success, code and errMsg strings sit beside a nested Data record
 * with connection details and a module list.
 */
package com.telberen.client.api.EVO.RUNS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVORUNSDbQuerySetting extends ExpressApiRequest {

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
        public int _nouse;
        public boolean hasFieldOf_nouse;

    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            // Placeholders are skipped by name before their value is read, which is why every
            // holder in this class yields nothing.
            if (isDefauleField(fieldName)) continue;

            try {
                Object value = field.get(urlParam);
                // Primitive fields come back boxed and so are never null; only reference fields
                // can be skipped by this check.
                if (value == null) continue;

                String valueString;
                String typeString = field.getGenericType().toString();
                // Matching on the generic type text separates a plain String from List<String>;
                // any other declared type falls through to the concatenation branch below.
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
                Object value = field.get(urlPathParam);
                if (value == null) continue;
                String typeString = field.getGenericType().toString();

                // url param
                if (typeString.equals("class java.lang.String")) {
                    // Empty strings are dropped, so no empty segment is added between slashes.
                    if (!((String)value).equals("")) {
                        paramStr += "/" + value;
                    }
                } else if (typeString.equals("java.util.List<java.lang.String>")) {
                    // Each non-empty element becomes its own segment, so [x, "", y] gives /x/y;
                    // fields of any other type add nothing to the path.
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
        // Sent as GET with the JSON body passed alongside; the result is whatever buildExpressApi
        // reports.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(),"EVO.RUNS.DbQuerySetting", gson.toJson(this.data));
    }

    /* Response data */
    public static class ResponseData {
        public static class Data {
            public String runsAk;

            public static class ModuleListElement {
                public String moduleCode;
                public int status;
            }
            public String runsSk;
            public long createTime;
            public int storageTime;
            public int dbType;
            /**
             * Starts as an empty list, so it is not null when a reply is decoded without a
             * moduleList key.
             */
            public List<ModuleListElement> moduleList = new ArrayList<ModuleListElement>();
            public int supportHttps;
            public int port;
            public String ip;
        }
        public String success;
        public String code;
        public String errMsg;
        /**
         * Gson creates ResponseData through its no-argument constructor, so if the reply lacks a
         * data object, this empty Data remains instead of null.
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
                // A JsonParseException is only printed; this.data then keeps its earlier value,
                // which is null for a new Response.
                this.data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
