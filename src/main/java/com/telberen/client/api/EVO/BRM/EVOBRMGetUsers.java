/*
 * Wraps the GET call "EVO.BRM.GetUsers", which asks for one page of users. The caller sets userId,
 * pageNum and pageSize on urlParam. build uses reflection to convert them into a query string,
 * turns the filler-only urlPathParam into an empty path, serializes data with Gson as the body,
 * and passes all of these to buildExpressApi. Response.parseData reads the reply into
 * ResponseData, which holds a row total and the user entries of the requested page.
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

/** 获取用户列表
 *
 * 向BRM平台获取用户列表
 */
public class EVOBRMGetUsers extends ExpressApiRequest {

    public static class RequestData {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        public static class PageDataElement {
            /** id */
            public int id;
            /** 用户名 */
            public String userName;
            /** 是否在线 */
            public int isOnline;

        }

        public int totalRows;

        /**
         * Stays an empty list when the reply omits pageData, because Gson starts from an instance
         * where this initializer has already run.
         */
        public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
    }

    /** 用户及用户角色关联信息 */
    public static class UrlParam {

        /** 用户id */
        public String userId;

        /** 分页码 */
        public int pageNum;

        /** 分页尺寸 */
        public int pageSize;

    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 获取用户列表*/
    public EVOBRMGetUsers.RequestData data = new EVOBRMGetUsers.RequestData();
    public EVOBRMGetUsers.UrlPathParam urlPathParam = new EVOBRMGetUsers.UrlPathParam();
    /**
     * userId is a String and is left out of the query while it is null. pageNum and pageSize are
     * ints and always appear, as 0 when never set.
     */
    public EVOBRMGetUsers.UrlParam urlParam = new EVOBRMGetUsers.UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlParam);
                // With userId null this skips the pair, so pageNum=1 and pageSize=20 give only the
                // two int pairs. An empty userId is not null and gives "userId=".
                if(param == null) {
                    continue;
                }
                String fieldTypeName =  field.getGenericType().toString();
                String paraStr = "";
                if(fieldTypeName.equals("class java.lang.String")) {
                    // userId takes this branch and is inserted without any encoding.
                    paraStr = (String)param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {

                    List<String> bodyList = (List<String>)param;
                    paraStr = "";
                    for(String item: bodyList) {
                        paraStr = paraStr + item + ",";
                    }

                } else {
                    // pageNum and pageSize reach this branch, and string conversion turns 20 into
                    // "20".
                    paraStr = "" + param;
                }
                // With userId "u1", pageNum 1 and pageSize 20, the result holds userId=u1,
                // pageNum=1 and pageSize=20 joined by "&", in the order getFields returned them.
                if(!urlStr.equals("")) {
                    urlStr = urlStr + String.format("&%s=%s",name, paraStr);
                } else {
                    urlStr = String.format("%s=%s", name, paraStr);
                }


            } catch (Exception e) {
                // Failures surface only as this message, with no cause attached.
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
                // Only String and List<String> fields contribute path segments. UrlPathParam here
                // has neither, so the result is "".
                if(fieldTypeName.equals("class java.lang.String")) {
                    String paraStr = (String)param;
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
        String requestMethod = "GET";
        // The query is computed here from urlParam's current state, so paging values set after
        // build are not sent. The GET body is just the serialized filler fields.
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.GetUsers",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMGetUsers.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMGetUsers.ResponseData data;

        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                // Gson maps the totalRows and pageData keys onto the fields. A JsonParseException
                // is printed and leaves data unset.
                data = gson.fromJson(body, EVOBRMGetUsers.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
