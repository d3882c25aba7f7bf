/*
 * Sends the POST call "EVO.BRM.Heartbeat", whose only input is the JSON body built from data
 * (magicId and clientType). urlParam and urlPathParam hold just filler fields, so build passes an
 * empty query and an empty path to buildExpressApi, along with the method, call name and body.
 * Response.parseData maps the reply onto ResponseData, which carries success, code and errMsg, all
 * as strings.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

/** 更新用户登录状态
 * 更新用户状态
 */
public class EVOBRMHeartbeat extends ExpressApiRequest {

    /**
     * Unlike the requests in the other files, this body carries real content. With Gson's default
     * settings, magicId is left out while it is null, but clientType is always written, as 0 when
     * unset.
     */
    public static class RequestData {
        /** magicId */
        public String magicId;
        /** 终端类型 */
        public int clientType;
    }

    public static class ResponseData {


        public String success;


        public String code;


        public String errMsg;
    }

    public static class UrlParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 更新用户登录状态*/
    public EVOBRMHeartbeat.RequestData data = new EVOBRMHeartbeat.RequestData();
    public EVOBRMHeartbeat.UrlPathParam urlPathParam = new EVOBRMHeartbeat.UrlPathParam();
    /**
     * Holds only filler fields, so getUrlParam returns "" for this call.
     */
    public EVOBRMHeartbeat.UrlParam urlParam = new EVOBRMHeartbeat.UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            // Both UrlParam fields are filler, so every iteration stops here and the loop ends
            // with an empty string.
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
                        // Unreached for this class, but a List<String> field would be joined with
                        // a trailing comma, as in "a,b,".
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
                // Thrown with only this message; the reflection or cast error behind it is not
                // kept.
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
            // UrlPathParam is likewise filler-only, so this method also returns "".
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlPathParam);
                if(param == null) continue;
                String fieldTypeName =  field.getGenericType().toString();
                if(fieldTypeName.equals("class java.lang.String")) {
                    String paraStr = (String)param;
                    // Empty strings are skipped so they add no empty segment to the path.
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
        String requestData = gson.toJson(data);
        // POST sends the body as the only carrier of input. magicId "m1" with clientType 1
        // serializes to {"magicId":"m1","clientType":1}, and the query and path arguments are both
        // empty.
        String requestMethod = "POST";
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.Heartbeat",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMHeartbeat.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMHeartbeat.ResponseData data;

        /**
         * Fills data from the reply. A JsonParseException is printed and swallowed, so data stays
         * null on a fresh Response.
         */
        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(body, EVOBRMHeartbeat.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
