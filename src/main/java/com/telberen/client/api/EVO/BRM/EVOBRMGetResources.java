/*
 * Builds and reads the GET call "EVO.BRM.GetResources", which asks for base resources of one
 * category. A caller sets urlParam.category, then calls build. build uses reflection to turn
 * urlParam into a query string and urlPathParam into a path suffix, serializes data with Gson as
 * the body, and passes all of these with the method and call name to buildExpressApi.
 * createResponse supplies a Response whose parseData maps the reply onto ResponseData, which is a
 * list of resource entries.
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

/** 获取基础资源
 *
 * 向BRM 平台查询欲获取的基础资源的信息
 */
public class EVOBRMGetResources extends ExpressApiRequest {

    public static class RequestData {

        /**
         * Filler field. isDefauleField keeps it out of the query and path strings, but Gson still
         * writes it into the JSON body built from data.
         */
        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        public static class ValueElement {
            /** 资源对象的唯一名称 */
            public String name;
            /** 资源对象类别 */
            public String type;
            /** 资源对象更新的changelog下载地址 */
            public String changelogUrl;
            /** 资源对象更新的文件下载地址 */
            public String url;
            /** 资源对象更新的changelog */
            public String changelog;
            /** 资源对象更新的版本信息 */
            public String version;
            /** 资源对象状态 */
            public int status;
        }

        /**
         * Gson starts from an instance made by this class's no-argument constructor, so a reply
         * without a "value" key leaves this list empty rather than null.
         */
        public List<ValueElement> value = new ArrayList<ValueElement>();
    }

    /** 基础资源类别 */
    public static class UrlParam {

        /** 基础资源类别 */
        public int category;

    }

    public static class UrlPathParam {

        public int _nouse;

        public boolean hasFieldOf_nouse;
    }

    /** 获取基础资源*/
    public EVOBRMGetResources.RequestData data = new EVOBRMGetResources.RequestData();
    /**
     * Holds only filler fields, so getUrlPathParam returns an empty string for this call.
     */
    public EVOBRMGetResources.UrlPathParam urlPathParam = new EVOBRMGetResources.UrlPathParam();
    /**
     * build reads this when it is called, so category must be set first. As an int it is never
     * null and is always sent, as 0 when unset.
     */
    public EVOBRMGetResources.UrlParam urlParam = new EVOBRMGetResources.UrlParam();

    public String getUrlParam() {
        // getFields returns public fields only, including inherited public ones. Their order is
        // not fixed by the platform, so the order of pairs in the result should not be relied on.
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
                // The generic type string tells List<String> apart from other types. An int field
                // gives "int" and falls through to the last branch.
                String fieldTypeName =  field.getGenericType().toString();
                String paraStr = "";
                if(fieldTypeName.equals("class java.lang.String")) {
                    paraStr = (String)param;
                } else if(fieldTypeName.equals("java.util.List<java.lang.String>")) {

                    List<String> bodyList = (List<String>)param;
                    paraStr = "";
                    for(String item: bodyList) {
                        // Each item is followed by a comma, so ["a","b"] becomes "a,b," and an
                        // empty list gives an empty value.
                        paraStr = paraStr + item + ",";
                    }

                } else {
                    paraStr = "" + param;
                }
                // Only the first pair goes without a leading "&". For this class, category=3
                // yields "category=3", with the value inserted as it is.
                if(!urlStr.equals("")) {
                    urlStr = urlStr + String.format("&%s=%s",name, paraStr);
                } else {
                    urlStr = String.format("%s=%s", name, paraStr);
                }


            } catch (Exception e) {
                // Any reflection or cast failure is replaced by this exception, and the original
                // cause is not attached.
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
                // Null values add nothing, and neither do empty strings or empty list items below.
                // Fields of any other type, such as int, are ignored entirely.
                if(param == null) continue;
                String fieldTypeName =  field.getGenericType().toString();
                if(fieldTypeName.equals("class java.lang.String")) {
                    String paraStr = (String)param;
                    if(paraStr.equals("")) continue;
                    // Each value becomes its own segment, so "a" followed by ["b","c"] gives
                    // "/a/b/c". A null list item makes equals throw, which ends in the
                    // RuntimeException below.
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

    /**
     * The body is produced even for this GET call. With only filler fields it is
     * {"_nouse":0,"hasFieldOf_nouse":false}, and the boolean result comes straight from
     * buildExpressApi.
     */
    public boolean build() {
        Gson gson = new Gson();
        String requestData = gson.toJson(data);
        String requestMethod = "GET";
        return buildExpressApi(requestMethod,getUrlParam(), getUrlPathParam(), "EVO.BRM.GetResources",requestData);
    }

    public TelberenResponse createResponse() {
        return new EVOBRMGetResources.Response();
    }

    public static class Response extends ExpressApiResponse {


        public EVOBRMGetResources.ResponseData data;

        /**
         * A body that Gson cannot parse is printed and swallowed, which leaves data as it was:
         * null on a fresh Response. Check data before using it.
         */
        @Override
        public void parseData(String body) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(body, EVOBRMGetResources.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
