/*
 * Builds a GET request that fetches one person through a personId path segment. It maps the reply
 * onto a nested record of details, base info, access rights and authentication data. The caller
 * sets urlPathParam.personId. build then joins the empty query from the placeholder UrlParam, the
 * "/"+personId path and the Gson body of the placeholder RequestData, and passes them to
 * buildExpressApi. createResponse returns a Response whose parseData fills ResponseData, and its
 * constructors pre-create every nested object and list.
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

public class ExpressaccesspersongetPerson extends ExpressApiRequest {
    public RequestData data;
    public UrlParam urlParam;
    public UrlPathParam urlPathParam;
    /**
     * All three holders are created up front because the getters call getClass on them without a
     * null check.
     */
    public ExpressaccesspersongetPerson(){
        data = new RequestData();
        urlPathParam = new UrlPathParam();
        urlParam = new UrlParam();
    }
    /**
     * UrlParam holds only the skipped placeholder fields, so this returns "".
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
                // A String is taken as is, a List<String> becomes items each followed by a comma,
                // and other types are concatenated as text.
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
     * personId "42" gives "/42", while a null or empty personId gives "".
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
                // Fields of any other type add nothing. Empty list items are skipped, so no "//"
                // segment is produced.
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
     * The path is read from urlPathParam when build runs, so personId must be set before this
     * call.
     */
    public boolean build(){
        Gson gson = new Gson();
        return this.buildExpressApi("GET", getUrlParam(), getUrlPathParam(),
                "Express.accessperson.getPerson", gson.toJson(this.data));
    }
    public TelberenResponse createResponse(){
        return new Response();
    }
    public static class RequestData {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlPathParam {
        public String personId;
    }
    public static class Response extends ExpressApiResponse {
        public ResponseData data;
        public void parseData(String data_str){
            Gson gson =new Gson();
            try {
                // On a JsonParseException the trace is printed and data is not assigned.
                this.data = gson.fromJson(data_str, ResponseData.class);
            }catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Gson creates this class through its no-argument constructor at the end. A reply lacking
     * details, baseInfo, accessRight or authentication therefore still leaves an empty object in
     * that field, with its String fields null.
     */
    public static class ResponseData {
        public Details details;
        /**
         * Details has no constructor, so any key absent from the reply stays null. Every value
         * here, dates and counts included, is held as a String.
         */
        public static class Details {
            public String birthday;
            public String address;
            public String companyName;
            public String degree;
            public String expireTime;
            public String idType;
            public String useTimes;
            public String idNum;
            public String maritalStatus;
            public String nationalityId;
            public String nickName;
            public String initialTime;
            public String tel;
            public String position;
            public String remark;
            public String email;
        }

        public BaseInfo baseInfo;
        /**
         * BaseInfo carries both id and personId as separate String fields, and Gson fills each
         * from its own key.
         */
        public static class BaseInfo {
            public String gender;
            public String householder;
            public String stageId;
            public String pictureData;
            public String id;
            public String lastName;
            public String unitId;
            public String cardType;
            public String buildingId;
            public String firstName;
            public String departmentId;
            public String status;
            public String roomId;
            public String personId;
        }

        public AccessRight accessRight;
        /**
         * The constructor sets all three lists empty, so a missing array in the reply reads as no
         * entries rather than null.
         */
        public static class AccessRight {
            public List<String> entranceDeviceCode;
            public List<String> channelId;
            public List<String> doorGroupId;
            public AccessRight(){
                this.entranceDeviceCode = new ArrayList<String>();
                this.channelId = new ArrayList<String>();
                this.doorGroupId = new ArrayList<String>();
            }
        }

        public Authentication authentication;
        /**
         * Authentication mixes plain strings with lists of strings and of element records. Its
         * constructor makes all five lists empty, so keys absent from the JSON do not leave null.
         */
        public static class Authentication {
            public String password;
            public String carportAmount;
            public List<CarsElement> cars;
            /**
             * CarsElement, FingerPrintsElement and CardsElement have no constructors, so any field
             * missing in an array element stays null.
             */
            public static class CarsElement {
                public String carGroup;
                public String carNo;
                public String carRight;
            }
            public List<String> infraredFaceCodes;
            public List<FingerPrintsElement> fingerPrints;
            public static class FingerPrintsElement {
                public String masterFlag;
                public String threadFlag;
                public String name;
                public String fingerPrint;
            }
            public List<CardsElement> cards;
            public static class CardsElement {
                public String duressFlag;
                public String cardState;
                public String masterFlag;
                public String issueDate;
                public String cardNo;
                public String changeDate;
            }
            public List<String> facePictures;
            public Authentication(){
                this.cars = new ArrayList<CarsElement>();
                this.infraredFaceCodes = new ArrayList<String>();
                this.fingerPrints = new ArrayList<FingerPrintsElement>();
                this.cards = new ArrayList<CardsElement>();
                this.facePictures = new ArrayList<String>();
            }
        }
        /**
         * These defaults are set before Gson fills the object, and any key present in the JSON
         * replaces them.
         */
        public ResponseData(){
            this.details = new Details();
            this.baseInfo = new BaseInfo();
            this.accessRight = new AccessRight();
            this.authentication = new Authentication();
        }
    }
}
