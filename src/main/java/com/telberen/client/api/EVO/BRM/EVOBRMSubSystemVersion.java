/*
 * Wraps the GET call "EVO.BRM.SubSystemVersion", which asks for version information filtered by
 * the systemName query parameter. build uses reflection to turn urlParam into a query string and
 * the filler-only urlPathParam into an empty path, serializes data with Gson as the body, and
 * passes them to buildExpressApi with the call name. Response.parseData reads the reply into
 * ResponseData, whose data.versionInfo lists systemName and version pairs next to success, code
 * and errMsg.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 获取子系统版本信息
 *
 *  向BRM 平台查询欲获取的模块信息
 */
public class EVOBRMSubSystemVersion extends ExpressApiRequest {

    public static class RequestData {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        public static class Data {

            public static class VersionInfoElement {
                /** [BRM系统名称] */
                public String systemName;
                /** 版本 */
                public String version;

            }

            /**
             * Starts empty so that a reply without "versionInfo" still yields a list to iterate.
             */
            public List<VersionInfoElement> versionInfo = new ArrayList<VersionInfoElement>();
        }

        public String success;

        public String code;

        public String errMsg;

        /**
         * Kept when the reply lacks "data", since Gson starts from an instance built by the
         * no-argument constructor.
         */
        public Data data = new Data();
    }

    /** systemName */
    public static class UrlParam {

        /** [BRM系统名称] */
        public String systemName;

    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 获取子系统版本信息*/
    public EVOBRMSubSystemVersion.RequestData data = new EVOBRMSubSystemVersion.RequestData();
    public EVOBRMSubSystemVersion.UrlPathParam urlPathParam = new EVOBRMSubSystemVersion.UrlPathParam();
    /**
     * systemName is the only real query field. While it is null, getUrlParam returns "" and no
     * query is sent; an empty string gives "systemName=".
     */
    public EVOBRMSubSystemVersion.UrlParam urlParam = new EVOBRMSubSystemVersion.UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlParam);
                // This null check is what drops systemName when it is unset; unlike an int field,
                // a String can be null.
                if(param == null) {
                    continue;
                }
                String fieldTypeName =  field.getGenericType().toString();
                String paraStr = "";
                if(fieldTypeName.equals("class java.lang.String")) {
                    // systemName is inserted as it is, so the value "abc" gives "systemName=abc".
                    paraStr = (String)param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {

                    List<String> bodyList = (List<String>)param;
                    paraStr = "";
                    for(String item: bodyList) {
                        // A List<String> field would be joined as "a,b," with a trailing comma,
                        // but UrlParam here has none.
                        paraStr = paraStr + item + ",";
                    }

                } else {
                    paraStr = "" + param;
                }
                if(!urlStr.equals("")) {
                    urlStr = urlStr + String.format("&%s=%s",name, paraStr);
                } else {
                    urlStr = String.format("%s=%s", name, paraStr);
                }


            } catch (Exception e) {
                // Reflection or cast failures end here, keeping only this message and dropping the
                // cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }

        return urlStr;
    }

    public String getUrlPathParam() {
        Field[] fields = urlPathParam.getClass().getFields();
        String urlPathStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            // Filler fields are skipped by name; UrlPathParam has nothing else, so the result is
            // "".
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlPathParam);
                if(param == null) continue;
                String fieldTypeName =  field.getGenericType().toString();
                if(fieldTypeName.equals("class java.lang.String")) {
                    String paraStr = (String)param;
                    if(paraStr.equals("")) continue;
                    urlPathStr = urlPathStr + "/" + param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {
                    List<String> paraList = (List<String>)param;
                    for (String item: paraList) {
                        if (item.equals("")) { continue;}
                        // Each non-empty item adds its own segment, so ["a","","b"] gives "/a/b".
                        urlPathStr = urlPathStr + "/" + item;
                    }
                }

            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }
        }
        return urlPathStr;
    }

    private boolean isDefauleField(String name) {
        return (name.equals("_nouse") || name.equals("hasFieldOf_nouse"));
    }

    public boolean build() {
        Gson gson = new Gson();
        String requestData = gson.toJson(data);
        String requestMethod = "GET";
        // The query is taken from urlParam at this moment. For this GET call the body is
        // {"_nouse":0,"hasFieldOf_nouse":false}.
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.SubSystemVersion",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMSubSystemVersion.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMSubSystemVersion.ResponseData data;

        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                // Gson fills success, code, errMsg and the nested versionInfo list. On a
                // JsonParseException the trace is printed and data stays as it was.
                data = gson.fromJson(body, EVOBRMSubSystemVersion.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
