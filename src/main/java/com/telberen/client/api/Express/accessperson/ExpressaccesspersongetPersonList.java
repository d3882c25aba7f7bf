/*
 * Builds a paged GET query for people from up to nine optional string query parameters. It reads
 * back a total, a next-page value and a list of person summaries. The caller fills urlParam. build
 * then turns it into an &-joined query string, pairs it with the empty path from the placeholder
 * UrlPathParam and the Gson body of the placeholder RequestData, and passes all of them to
 * buildExpressApi. createResponse supplies a Response that parses the JSON reply into
 * ResponseData.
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

public class ExpressaccesspersongetPersonList extends ExpressApiRequest {
    public RequestData data;
    public UrlParam urlParam;
    public UrlPathParam urlPathParam;
    /**
     * The getters and build dereference these holders directly, so they must stay non-null.
     */
    public ExpressaccesspersongetPersonList(){
        data = new RequestData();
        urlPathParam = new UrlPathParam();
        urlParam = new UrlParam();
    }
    /**
     * Only non-null parameters appear in the result. With page "2" and pagesize "20" and the rest
     * null, the result holds page=2 and pagesize=20 joined by &, in the order getFields returns
     * the fields.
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
                // Every UrlParam field here is a String, so the first branch copies the value
                // unchanged. An empty string still produces "key=".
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
     * UrlPathParam has only skipped placeholders, so this returns "".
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
     * The query string reflects urlParam as it is when build runs. The body is the placeholder
     * RequestData in Gson form.
     */
    public boolean build(){
        Gson gson = new Gson();
        return this.buildExpressApi("GET", getUrlParam(), getUrlPathParam(),
                "Express.accessperson.getPersonList", gson.toJson(this.data));
    }
    public TelberenResponse createResponse(){
        return new Response();
    }
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    /**
     * Every parameter is a String, so numbers such as page and pagesize are set as text. Any field
     * left null is omitted from the query.
     */
    public static class UrlParam {
        public String key;
        public String channelId;
        public String personType;
        public String direction;
        public String needCardNum;
        public String deparmentId;
        public String orderType;
        public String page;
        public String pagesize;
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
                // A JsonParseException is printed and data keeps its prior value.
                this.data = gson.fromJson(data_str, ResponseData.class);
            }catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * totalCount and nextPage are Strings, so arithmetic on them needs parsing.
     */
    public static class ResponseData {
        public String totalCount;
        public String nextPage;
        public List<PageDataElement> pageData;
        public static class PageDataElement {
            public String unitId;
            public String cardType;
            public String buildingId;
            public String firstName;
            public String gender;
            public String stageId;
            public String hasFinger;
            public String headPicUrl;
            public List<String> cars;
            public String id;
            public List<String> infraredFaceCodes;
            public String personId;
            public List<String> cardNo;
            public String lastName;
            public String departmentId;
            public String status;
            public String roomId;

            /**
             * The constructor sets cars, infraredFaceCodes and cardNo to empty lists, so a row
             * lacking them yields an empty list rather than null.
             */
            public PageDataElement(){
                this.cars = new ArrayList<String>();
                this.infraredFaceCodes = new ArrayList<String>();
                this.cardNo = new ArrayList<String>();
            }
        }
        /**
         * Gson calls this constructor, so a reply without pageData gives an empty list.
         */
        public ResponseData(){
            this.pageData = new ArrayList<PageDataElement>();
        }
    }
}
