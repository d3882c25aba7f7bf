/*
 * Sends the POST call "EVO.AlarmHost.RefreshAlarmHostSubInfo", whose only input is deviceCode in
 * the JSON body. The path and query holders carry just the placeholder fields, so getUrlPathParam
 * and getUrlParam both return "" and all content travels through Gson's serialization of data in
 * build(). Response.parseData reads the reply into ResponseData, which also holds only
 * placeholders.
 */
package com.telberen.client.api.EVO.AlarmHost;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOAlarmHostRefreshAlarmHostSubInfo extends ExpressApiRequest {
  /**
   * The holders exist from construction, so a caller only sets data.deviceCode before build().
   */
  public EVOAlarmHostRefreshAlarmHostSubInfo(){
    data = new RequestData();
    urlPathParam= new UrlPathParam();
    urlParam= new UrlParam();
  }
  //request param**************************************************************************************************************
public static class UrlPathParam{
            /**
             * Both URL builders skip these by name, and with no other field here the path is "".
             */
            public int _nouse;
        public boolean hasFieldOf_nouse;
     }
     public UrlPathParam urlPathParam;
public static class UrlParam{
            public int _nouse;
        public boolean hasFieldOf_nouse;
     }
     public UrlParam urlParam;
public static class RequestData{
            /**
             * Left null, Gson omits it and the body is "{}"; set to "D1", the body is
             * {"deviceCode":"D1"}.
             */
            public String deviceCode;
        
    }
   public RequestData data;

  //response*******************************************************************************************************************
   public static class ResponseData{
     /**
      * A successful parse gives an object whose values are 0 and false unless the reply has keys
      * with these exact names.
      */
     public int _nouse;
        public boolean hasFieldOf_nouse;

     }
     public static class Response extends ExpressApiResponse{
     public ResponseData data;

    /**
     * Gson errors are printed rather than thrown, so data stays null on a new Response when the
     * reply is not valid JSON.
     */
    public void parseData(String jsonStr){
        Gson gson = new Gson();
        try {
          data = gson.fromJson(jsonStr, ResponseData.class);

        }catch (JsonParseException e) {
          e.printStackTrace();
        }



    }
  }

/**
 * Every urlParam field is a placeholder, so the loop skips both and returns "". Other String,
 * List<String> or primitive fields would become name=value pairs joined by "&", with lists written
 * as "p,q,".
 */
public String getUrlParam(){
    String urlParam_invocate_result="";
    Field[] fields=  urlParam.getClass().getFields();
    for(Field f : fields){
      String paramName = f.getName();
      if(isDefauleField(paramName)){
        continue;
      }
      try {
          Object itemObj = f.get(this.urlParam);
          if(itemObj == null){
            continue;
          }
          String paramValue="";
          String paramType = f.getGenericType().toString();
          if(paramType.equals("class java.lang.String")){
              paramValue =(String)itemObj;
          }
          else if(paramType.equals("java.util.List<java.lang.String>")){
              @SuppressWarnings("unchecked")
          List<String> listObj = (List<String>)itemObj;
              for(String s : listObj){
                    paramValue += s +",";
            }
          }
          else{
                paramValue +=itemObj;
          }
          if(!urlParam_invocate_result.equals("")){
                urlParam_invocate_result += String.format("&%s=%s", paramName,paramValue);
          }
          else{
                urlParam_invocate_result = String.format("%s=%s", paramName,paramValue);
            }
        } catch (Exception e) {
            throw new RuntimeException("getUrlParam invocation has error");
        }
    }
        return urlParam_invocate_result;
}
/**
 * Each non-empty String value or List<String> element would add "/value"; the two placeholders
 * here are skipped before their values are read.
 */
public String getUrlPathParam(){
  String urlParam_invocate_result="";
    Field[] fields=  urlPathParam.getClass().getFields();
    for(Field f : fields){
      String paramName = f.getName();
      if(isDefauleField(paramName)){
        continue;
      }
       try {
          Object itemObj = f.get(this.urlPathParam);
          if(itemObj == null){
            continue;
          }
          String paramType = f.getGenericType().toString();
          if(paramType.equals("class java.lang.String")){
            String value = (String)itemObj;
            if(!value.equals("")){
              urlParam_invocate_result +="/" +value;
            }
          }
          else if(paramType.equals("java.util.List<java.lang.String>")){
            @SuppressWarnings("unchecked")
            List<String> liststr=(List<String>)itemObj;
            for (String s : liststr) {
            if(!s.equals("")){
              urlParam_invocate_result +="/" +s;
            }
          }
          }
        } catch (Exception e) {
            throw new RuntimeException("getPathUrlParam invocation has error");
        }
    }
    return urlParam_invocate_result;
}

/**
 * Matching is by exact field name, so any other field name is treated as a real parameter.
 */
private boolean isDefauleField(String paramName){
    if (paramName.equals("_nouse")||paramName.equals("hasFieldOf_nouse")) {
      return true;
    }
    return false;
}

  @Override
  public boolean build(){
    Gson gson =new Gson();
    // Query and path are both empty, so the request content is the JSON body built from data at
    // this call, and deviceCode must be set first.
    boolean success_buildExpressApi = buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.RefreshAlarmHostSubInfo", gson.toJson(data));
    return success_buildExpressApi;
  }

  @Override
  public TelberenResponse createResponse(){
    return new Response();
  }

}
