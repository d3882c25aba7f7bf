/*
 * Builds a PUT request for EVO.AlarmHost.ConfigSubSystem whose JSON body holds operate and
 * subSystemIds, and whose reply lists failed ids. build() serializes data with Gson and forwards
 * it to buildExpressApi together with getUrlParam's query string and getUrlPathParam's path
 * suffix. Both are built by reflection over the public fields of urlParam and urlPathParam,
 * skipping placeholder names. With only placeholders present, both come out empty. createResponse
 * provides the Response that parses the reply.
 */
package com.telberen.client.api.EVO.AlarmHost;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * EVOAlarmHostConfigSubSystem:EVO.AlarmHost.ConfigSubSystem
 *
 */
public class EVOAlarmHostConfigSubSystem extends ExpressApiRequest {


    /**
     * subSystemIds is one String, sent as a single JSON string; fields left null are left out of
     * the body.
     */
    public static class RequestData {
        public String operate;
        public String subSystemIds;
    }

    public static class ResponseData {
        /**
         * Default empty list survives a reply that omits failedIds, because Gson instantiates
         * ResponseData via its no-argument constructor.
         */
        public List<String> failedIds = new ArrayList<String>();
    }

    public static class UrlPathParam {
        public boolean hasFieldOf_nouse;
        public int _nouse; //占位字段，无实际意义
    }

    /**
     * Only placeholders; renamed, they would appear in the query as
     * hasFieldOf_nouse=false&_nouse=0.
     */
    public static class UrlParam {
        public boolean hasFieldOf_nouse;
        public int _nouse; //占位字段，无实际意义
    }

    /**
     * Callers assign into these instances; build reads them at call time.
     */
    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public EVOAlarmHostConfigSubSystem() {

    }

    @Override
    public String getUrlParam() {
        // Collects urlParam's public fields as name=value pairs joined by &, in the order
        // getFields returns them.
        final Class cls = urlParam.getClass();
        Field[] fields = cls.getFields();
        String urlParams = "";
        for (Field f : fields) {
            String fieldName = f.getName();
            if (isDefauleField(fieldName)) {
                continue;
            }
            try {
                Object obj = f.get(urlParam);
                // A null field is skipped, not written as null.
                if (null == obj) {
                    continue;
                }
                // The type text decides the branch; a field typed other than String or
                // List<String>, like an int 3, is written as "3".
                String type = f.getGenericType().toString(); //获取数据类型，类型为String时，为正常的值
                String fieldValue = "";
                if (type.equals("class java.lang.String")) {
                    fieldValue = (String) obj;
                } else if (type.equals("java.util.List<java.lang.String>")) {
                    List<String> listValue = (List<String>) obj; //对于数组类型，最终结果为xxx=xx1,xx2,xx3,
                    // Every element carries a trailing comma, e.g. [s1, s2] gives s1,s2, and an
                    // empty list gives an empty value.
                    for (String single : listValue) {
                        fieldValue = fieldValue + single + ",";
                    }
                } else {
                    fieldValue = fieldValue + obj;
                }
                // The & goes only before pairs after the first, so the result never starts with &.
                if (!urlParams.equals("")) {
                    String keyAndValue = String.format("&%s=%s", fieldName, fieldValue);
                    urlParams += keyAndValue;
                } else {
                    urlParams = String.format("%s=%s", fieldName, fieldValue);
                }
            } catch (Exception e) {
                // Reflection or cast failures are rethrown unchecked with a fixed message and
                // propagate out of build.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParams;
    }

    @Override
    public String getUrlPathParam() {
        // Builds the path tail: a non-empty String adds /value and each non-empty list element its
        // own segment, so ["a", "b"] gives /a/b; other types are ignored.
        final Class cls = urlPathParam.getClass();
        Field[] fields = cls.getFields();
        String urlPathParams = "";
        for (Field f : fields) {
            String fieldName = f.getName();
            if (isDefauleField(fieldName)) {
                continue;
            }
            try {
                Object obj = f.get(urlPathParam);
                if (null == obj) {
                    continue;
                }
                String type = f.getGenericType().toString(); //获取数据类型，类型为String时，为正常的值
                if (type.equals("class java.lang.String")) {
                    if (!((String) obj).equals("")) {
                        String keyAndValue = String.format("/%s", obj);
                        urlPathParams += keyAndValue;
                    }
                } else if (type.equals("java.util.List<java.lang.String>")) {
                    List<String> listValue = (List<String>) obj; //对于数组类型，最终结果为xxx的形式，xxx为其数组的值
                    for (String single : listValue) {
                        if (single.equals("")) {
                            continue;
                        }
                        String keyAndValue = String.format("/%s", single);
                        urlPathParams += keyAndValue;
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return urlPathParams;
    }

    /**
     * Exact comparison against the two placeholder names that both URL builders must skip.
     */
    private boolean isDefauleField(String s) {
        if (s.equals("_nouse") || s.equals("hasFieldOf_nouse")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean build() {
        // Fill data and both holders before calling, since body and URL parts are produced here;
        // the result of buildExpressApi is returned unchanged.
        Gson gson = new Gson();
        String dataString = gson.toJson(data);
        return buildExpressApi("PUT", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.ConfigSubSystem", dataString);
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response each time; its data is null until parseData assigns it.
        return new EVOAlarmHostConfigSubSystem.Response();
    }


    public static class Response extends ExpressApiResponse {

        public ResponseData data;

        @Override
        public void parseData(String data) {
            Gson gson = new Gson();
            try {
                // Malformed JSON only prints a trace; data is left unassigned, so a fresh Response
                // keeps null.
                this.data = gson.fromJson(data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
