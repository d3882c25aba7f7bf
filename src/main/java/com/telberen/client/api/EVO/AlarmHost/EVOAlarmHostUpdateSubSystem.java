/*
 * Sends the PUT call "EVO.AlarmHost.UpdateSubSystem", naming the sub-system in the path and
 * carrying its new name in the JSON body. build() takes the path from getUrlPathParam, the query
 * from getUrlParam and the body from Gson's serialization of data. The query is empty because
 * urlParam holds only placeholders. The reply's ResponseData holds only placeholder fields, filled
 * by Response.parseData.
 */
package com.telberen.client.api.EVO.AlarmHost;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOAlarmHostUpdateSubSystem extends ExpressApiRequest {
  /**
   * The holders are preset, so a caller can set urlPathParam.subSystemId and data.subSystemName
   * directly before build().
   */
  public EVOAlarmHostUpdateSubSystem(){
    data = new RequestData();
    urlPathParam= new UrlPathParam();
    urlParam= new UrlParam();
  }
  //request param**************************************************************************************************************
public static class UrlPathParam{
     /**
      * "7" yields the path "/7"; null or "" leaves the path "".
      */
     public String subSystemId;
     }
     public UrlPathParam urlPathParam;
public static class UrlParam{
            public int _nouse;
        public boolean hasFieldOf_nouse;
     }
     public UrlParam urlParam;
public static class RequestData{
            /**
             * Set to "Hall", the body is {"subSystemName":"Hall"}; left null, Gson omits it and
             * the body is "{}".
             */
            public String subSystemName;
        
    }
   public RequestData data;

  //response*******************************************************************************************************************
   public static class ResponseData{
     public int _nouse;
        public boolean hasFieldOf_nouse;

     }
     public static class Response extends ExpressApiResponse{
     public ResponseData data;

    /**
     * Gson fills _nouse and hasFieldOf_nouse only if the reply has those keys; a parse failure is
     * printed and data keeps its prior value.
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
 * urlParam has only the two skipped placeholders, so this returns "".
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
 * subSystemId is a String, so a non-empty value becomes one "/"-prefixed segment; a null value is
 * skipped before the type check.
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
            // Reflection or cast failures leave as an unchecked exception with a fixed message.
            throw new RuntimeException("getPathUrlParam invocation has error");
        }
    }
    return urlParam_invocate_result;
}

private boolean isDefauleField(String paramName){
    if (paramName.equals("_nouse")||paramName.equals("hasFieldOf_nouse")) {
      return true;
    }
    return false;
}

  @Override
  public boolean build(){
    Gson gson =new Gson();
    // The path, query and body strings are computed here from the holders' current values, so
    // those values must be set before build().
    boolean success_buildExpressApi = buildExpressApi("PUT", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.UpdateSubSystem", gson.toJson(data));
    return success_buildExpressApi;
  }

  @Override
  public TelberenResponse createResponse(){
    return new Response();
  }

}
