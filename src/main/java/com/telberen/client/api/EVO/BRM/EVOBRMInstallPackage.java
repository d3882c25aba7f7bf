/*
 * Wraps the GET call "EVO.BRM.InstallPackage", which asks for details of one install package
 * chosen by the type and category query parameters. build uses reflection to turn urlParam into a
 * query string and the filler-only urlPathParam into an empty path, serializes data with Gson as
 * the body, and passes them to buildExpressApi with the call name. Response.parseData reads the
 * reply into ResponseData, which holds success, code and errMsg plus a single Data object
 * describing the package: name, version, download addresses, size, status and changelog.
 */
package com.telberen.client.api.EVO.BRM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

/** 获取安装包信息
 *
 * 获取安装包信息
 */
public class EVOBRMInstallPackage extends ExpressApiRequest {

    public static class RequestData {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        /**
         * The reply carries one package object, not a list, so this class maps the "data" object
         * directly.
         */
        public static class Data {
            /** 安装包类型 */
            public String type;
            /** 安装包名称 */
            public String name;
            /** 平台版本号 */
            public String version;
            /** 安装包更新的changelog下载地址 */
            public String changelogUrl;
            /** 安装包下载地址 */
            public String url;
            /** 最新版本所要求的手机最低固件版本号 */
            public int mobileRequireVersion;
            /** 安装包大小 */
            public int fileSize;
            /** 安装包状态 */
            public int status;
            /** 安装包更新的changelog */
            public String changelog;
        }

        public String success;

        public String code;

        public String errMsg;

        /**
         * Stays non-null when the reply lacks a "data" key, because Gson fills an instance created
         * with this initializer.
         */
        public Data data = new Data();
    }

    public static class UrlParam {
        /** 安装包名称 */
        public String type;

        /** 部署包类别 */
        public int category;

    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 获取安装包信息*/
    public EVOBRMInstallPackage.RequestData data = new EVOBRMInstallPackage.RequestData();
    public EVOBRMInstallPackage.UrlPathParam urlPathParam = new EVOBRMInstallPackage.UrlPathParam();
    /**
     * type is a String and is skipped while null. category is an int and is always sent. type
     * "pkg" with category 1 gives type=pkg and category=1 joined by "&"; with type null only
     * "category=1" remains.
     */
    public EVOBRMInstallPackage.UrlParam urlParam = new EVOBRMInstallPackage.UrlParam();

    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlStr = "";
        for (Field field : fields) {
            String name =  field.getName();
            if(isDefauleField(name)) continue;
            try {
                Object param = field.get(urlParam);
                if(param == null) {
                    continue;
                }
                // type matches the first branch through the text "class java.lang.String", while
                // category reaches the final branch as "int".
                String fieldTypeName =  field.getGenericType().toString();
                String paraStr = "";
                if(fieldTypeName.equals("class java.lang.String")) {
                    paraStr = (String)param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {

                    List<String> bodyList = (List<String>)param;
                    paraStr = "";
                    for(String item: bodyList) {
                        // A list would come out as "a,b," with a trailing comma; neither UrlParam
                        // field is a list.
                        paraStr = paraStr + item + ",";
                    }

                } else {
                    paraStr = "" + param;
                }
                // The first pair is written bare and every later pair is prefixed with "&",
                // whatever order getFields returned.
                if(!urlStr.equals("")) {
                    urlStr = urlStr + String.format("&%s=%s",name, paraStr);
                } else {
                    urlStr = String.format("%s=%s", name, paraStr);
                }


            } catch (Exception e) {
                // Replaces any reflection or cast failure, without attaching the cause.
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
                // Only String and List<String> fields form path segments, and UrlPathParam has
                // neither, so this returns "".
                String fieldTypeName =  field.getGenericType().toString();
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
        // urlParam is read here, so type and category must be set before build. The GET body holds
        // just the serialized filler fields of data.
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.InstallPackage",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMInstallPackage.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMInstallPackage.ResponseData data;

        /**
         * A malformed reply is printed and swallowed, which leaves data null on a new Response, so
         * check it before reading data.data.
         */
        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(body, EVOBRMInstallPackage.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
