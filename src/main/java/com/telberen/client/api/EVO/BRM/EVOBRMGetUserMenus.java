/*
 * Wraps the GET call "EVO.BRM.GetUserMenus", whose single query parameter is terminal. build uses
 * reflection to turn urlParam into a query string and urlPathParam into a path suffix, serializes
 * the filler-only data with Gson as the body, and passes these to buildExpressApi with the call
 * name. Response.parseData reads the reply into ResponseData, which holds a success flag, a code,
 * an error message and a list of strings under data.value.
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

/** 获取角色权限
 *
 * 获取角色权限
 */
public class EVOBRMGetUserMenus extends ExpressApiRequest {

    public static class RequestData {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        /**
         * Declared boolean here, while the Heartbeat, InstallPackage and SubSystemVersion replies
         * declare success as a String.
         */
        public boolean success;

        public String code;

        public String errMsg;

        public static class Data {

            /**
             * Starts empty, so a reply whose data object lacks "value" still gives a list that can
             * be iterated.
             */
            public List<String> value = new ArrayList<String>();
        }


        /**
         * Stays non-null when the reply has no "data" key, because Gson fills an instance made by
         * the no-argument constructor.
         */
        public Data data = new Data();
    }

    /** 环境标识 */
    public static class UrlParam {

        /** 环境标识 */
        public int terminal;

    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 获取角色可访问系统模块*/
    public EVOBRMGetUserMenus.RequestData data = new EVOBRMGetUserMenus.RequestData();
    public EVOBRMGetUserMenus.UrlPathParam urlPathParam = new EVOBRMGetUserMenus.UrlPathParam();
    /**
     * terminal is an int, so it is always sent. terminal=2 gives the query "terminal=2", and an
     * unset field sends "terminal=0".
     */
    public EVOBRMGetUserMenus.UrlParam urlParam = new EVOBRMGetUserMenus.UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            // Filler fields are skipped by name, not by type, so any field named _nouse or
            // hasFieldOf_nouse is dropped.
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlParam);
                if(param == null) {
                    continue;
                }
                String fieldTypeName =  field.getGenericType().toString();
                String paraStr = "";
                if(fieldTypeName.equals("class java.lang.String")) {
                    paraStr = (String)param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {

                    List<String> bodyList = (List<String>)param;
                    paraStr = "";
                    for(String item: bodyList) {
                        // Items are joined with a trailing comma, so ["x","y"] gives "x,y,".
                        paraStr = paraStr + item + ",";
                    }

                } else {
                    // Covers int and every other type not matched above through string conversion,
                    // so terminal=2 yields "2".
                    paraStr = "" + param;
                }
                if(!urlStr.equals("")) {
                    urlStr = urlStr + String.format("&%s=%s",name, paraStr);
                } else {
                    urlStr = String.format("%s=%s", name, paraStr);
                }


            } catch (Exception e) {
                // The thrown exception carries only this message; the underlying reflection or
                // cast error is dropped.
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
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlPathParam);
                if(param == null) continue;
                String fieldTypeName =  field.getGenericType().toString();
                if(fieldTypeName.equals("class java.lang.String")) {
                    String paraStr = (String)param;
                    // Empty strings are skipped, so they never add an empty segment such as "//"
                    // to the path.
                    if(paraStr.equals("")) continue;
                    urlPathStr = urlPathStr + "/" + param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {
                    List<String> paraList = (List<String>)param;
                    for (String item: paraList) {
                        if (item.equals("")) { continue;}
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
        // For this GET call the body still holds the filler fields,
        // {"_nouse":0,"hasFieldOf_nouse":false}. getUrlParam reads urlParam at this point, so
        // terminal must already be set.
        String requestData = gson.toJson(data);
        String requestMethod = "GET";
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.GetUserMenus",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMGetUserMenus.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMGetUserMenus.ResponseData data;

        /**
         * Replaces data with the parsed reply. On a JsonParseException the trace is printed and
         * data keeps its previous value, which is null for a new Response.
         */
        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(body, EVOBRMGetUserMenus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
