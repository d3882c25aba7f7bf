/*
 * Builds a GET request for departments, filtered by the keyWord query parameter, and reads the
 * reply into a list of department nodes. After construction the caller sets urlParam.keyWord.
 * build then derives the query string by reflection over urlParam, an empty path from the
 * placeholder UrlPathParam and a Gson body from the placeholder RequestData, and passes them to
 * buildExpressApi. The Response from createResponse turns the returned JSON into ResponseData
 * through Gson.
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

public class ExpressaccesspersongetDepartmentTree extends ExpressApiRequest {
    public RequestData data;
    public UrlParam urlParam;
    public UrlPathParam urlPathParam;
    /**
     * The holders must exist before any getter or build runs, because none of them checks for
     * null.
     */
    public ExpressaccesspersongetDepartmentTree(){
        data = new RequestData();
        urlPathParam = new UrlPathParam();
        urlParam = new UrlParam();
    }
    /**
     * keyWord "abc" yields "keyWord=abc". An empty string still yields "keyWord=", since only null
     * values are skipped, and a null keyWord yields "".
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
                // The rendering is chosen by the generic type's text. A String is copied, a
                // List<String> gives each item followed by a comma, and other types use string
                // concatenation.
                String json_key_type = field.getGenericType().toString();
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
                String error = "getUrlParam invocation has error";
                throw new RuntimeException(error);
            }
        }
        return result;
    }
    /**
     * Each non-empty String, or non-empty item of a List<String>, adds "/" plus its value. Here
     * only skipped placeholders exist, so the path is "".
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
     * Both URL parts are computed at this moment from the current parameter objects. The body is
     * the Gson text of the placeholder RequestData.
     */
    public boolean build(){
        Gson gson = new Gson();
        return this.buildExpressApi("GET", getUrlParam(), getUrlPathParam(),
                "Express.accessperson.getDepartmentTree", gson.toJson(this.data));
    }
    public TelberenResponse createResponse(){
        return new Response();
    }
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlParam {
        public String keyWord;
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
                // Malformed JSON is reported by printing the stack trace. data is then left as it
                // was, null on a new Response.
                this.data = gson.fromJson(data_str, ResponseData.class);
            }catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<DepartmentNodesElement> departmentNodes;
        /**
         * Every node field, childNum included, is kept as a String, so numeric use needs parsing
         * first.
         */
        public static class DepartmentNodesElement {
            public String parentName;
            public String childNum;
            public String id;
            public String name;
            public String parentId;
        }
        /**
         * Gson uses this no-argument constructor, so a reply without departmentNodes leaves an
         * empty list rather than null.
         */
        public ResponseData(){
            this.departmentNodes = new ArrayList<DepartmentNodesElement>();
        }
    }
}
