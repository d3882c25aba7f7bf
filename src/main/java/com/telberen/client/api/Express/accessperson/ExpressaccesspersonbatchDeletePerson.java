/*
 * Builds a DELETE call whose only input is the personIds query parameter, and maps the reply onto
 * a placeholder data class. The constructor creates the three parameter holders and the caller
 * sets urlParam.personIds. build then reflects over urlParam and urlPathParam to get the query and
 * path strings, and hands them with the Gson form of data to buildExpressApi. createResponse
 * supplies the Response whose parseData turns the returned JSON into ResponseData.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressaccesspersonbatchDeletePerson extends ExpressApiRequest {
    public RequestData data;
    public UrlParam urlParam;
    public UrlPathParam urlPathParam;
    /**
     * All three holders are created here because getUrlParam, getUrlPathParam and build
     * dereference them with no null check, so setting one to null makes build throw
     * NullPointerException.
     */
    public ExpressaccesspersonbatchDeletePerson(){
        data = new RequestData();
        urlPathParam = new UrlPathParam();
        urlParam = new UrlParam();
    }
    /**
     * Walks urlParam's public fields in the order getFields returns them and joins each non-null
     * value as key=value, separated by &. With personIds set to "7" the result is "personIds=7",
     * and with it null the result is "".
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
                // The text of the declared generic type picks the rendering. A String is used as
                // is, a List<String> becomes each item plus a comma (["a","b"] gives "a,b,"), and
                // anything else goes through string concatenation.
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
     * Appends "/" plus each non-empty String or List<String> item of urlPathParam. UrlPathParam
     * here holds only the two skipped placeholders, so this returns "".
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
     * Query and path are read when build runs, so parameters must be set first. Gson writes the
     * placeholder body as {"_nouse":0,"hasFieldOf_nouse":false}, since primitive fields are
     * serialized with their default values.
     */
    public boolean build(){
        Gson gson = new Gson();
        return this.buildExpressApi("DELETE", getUrlParam(), getUrlPathParam(),
                "Express.accessperson.batchDeletePerson", gson.toJson(this.data));
    }
    public TelberenResponse createResponse(){
        return new Response();
    }
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlParam {
        public String personIds;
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
                // If Gson rejects the JSON, the stack trace is printed and data keeps its earlier
                // value, which is null on a new Response.
                this.data = gson.fromJson(data_str, ResponseData.class);
            }catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
}
