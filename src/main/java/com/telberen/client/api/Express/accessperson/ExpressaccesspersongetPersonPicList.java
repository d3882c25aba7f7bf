/*
 * Builds a POST request for pictures of several people, page by page. The person ids and paging
 * values travel in the JSON body, not in the URL. The caller fills data.personId, data.page and
 * data.pagesize. build serializes data with Gson and passes it, with the empty query and path from
 * the placeholder parameter classes, to buildExpressApi. createResponse gives a Response that
 * parses the reply into a total, a next-page value and pairs of pic and personId.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressaccesspersongetPersonPicList extends ExpressApiRequest {
    public RequestData data;
    public UrlParam urlParam;
    public UrlPathParam urlPathParam;
    /**
     * The holders are created eagerly because no getter checks them for null.
     */
    public ExpressaccesspersongetPersonPicList(){
        data = new RequestData();
        urlPathParam = new UrlPathParam();
        urlParam = new UrlParam();
    }
    /**
     * UrlParam holds only skipped placeholders, so the query string is "".
     */
    public String getUrlParam(){
        Field[] fields = urlParam.getClass().getFields();
        String result = "";
        for(Field field : fields){
            String key = field.getName();
            if(isDefauleField(key)) {
                continue;
            }
            try {
                Object value = field.get(urlParam);
                if (null == value ){
                    continue;
                }
                String value_str = "";
                String json_key_type = field.getGenericType().toString();
                // A String is used directly, a List<String> joins items each followed by a comma,
                // and other types are concatenated.
                if (json_key_type.equals("class java.lang.String")){
                    value_str = (String) value;
                }else if(json_key_type.equals("java.util.List<java.lang.String>")) {
                    List<String> value_list = (List<String>) value;
                    for(String item : value_list){
                        value_str += item + ",";
                    }
                }else{
                    value_str += value;
                }
                if (!result.equals("")) {
                    result += String.format("&%s=%s", key, value_str);
                }else {
                    result = String.format("%s=%s", key, value_str);
                }
            } catch (Exception e) {
                // Any failure is rethrown as a RuntimeException with a fixed message.
                String error = "getUrlParam invocation has error";
                throw new RuntimeException(error);
            }
        }
        return result;
    }
    /**
     * UrlPathParam also has only placeholders, so the path is "".
     */
    public String getUrlPathParam(){
        Field[] fields = urlPathParam.getClass().getFields();
        String result = "";
        for(Field field : fields){
            String key = field.getName();
            if(isDefauleField(key)) {
                continue;
            }
            try {
                Object value = field.get(urlPathParam);
                if (null == value ){
                    continue;
                }
                String json_key_type = field.getGenericType().toString();
                if (json_key_type.equals("class java.lang.String")){
                    if(!((String)value).equals("")){
                        result += "/" + value;
                    }
                }else if(json_key_type.equals("java.util.List<java.lang.String>")){
                    List<String> value_list = (List<String>) value;
                    for(String item: value_list){
                        if(item.equals("")){
                            continue;
                        }
                        result += "/" + item;
                    }
                }
            } catch (Exception e) {
                String error = "getPathUrlParam invocation has error";
                throw new RuntimeException(error);
            }
        }
        return result;
    }
    // placeholder fields of parameter classes that carry no real parameters
    private boolean isDefauleField(String key){
        return key.equals("_nouse") || key.equals("hasFieldOf_nouse");
    }
    /**
     * The request content lives entirely in data. With personId ["p1"], page "1" and pagesize
     * null, Gson writes {"personId":["p1"],"page":"1"}, since null fields are skipped by default.
     */
    public boolean build(){
        Gson gson = new Gson();
        return this.buildExpressApi("POST", getUrlParam(), getUrlPathParam(),
                "Express.accessperson.getPersonPicList", gson.toJson(this.data));
    }
    public TelberenResponse createResponse(){
        return new Response();
    }
    /**
     * personId starts as an empty list, so a request with no ids added sends "personId":[] rather
     * than omitting the key.
     */
    public static class RequestData {
        public List<String> personId;
        public String page;
        public String pagesize;
        public RequestData(){
            this.personId = new ArrayList<String>();
        }
    }
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlPathParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class Response extends ExpressApiResponse {
        public ResponseData data;
        public void parseData(String data_str){
            Gson gson =new Gson();
            try {
                // If parsing fails the trace is printed and data is not assigned.
                this.data = gson.fromJson(data_str, ResponseData.class);
            }catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public String totalCount;
        public String nextPage;
        public List<PageDataElement> pageData;
        /**
         * Each element holds two strings, pic and personId, and any key absent from the reply
         * stays null.
         */
        public static class PageDataElement {
            public String pic;
            public String personId;
        }
        /**
         * Gson uses this constructor, so a reply without pageData gives an empty list rather than
         * null.
         */
        public ResponseData(){
            this.pageData = new ArrayList<PageDataElement>();
        }
    }
}
