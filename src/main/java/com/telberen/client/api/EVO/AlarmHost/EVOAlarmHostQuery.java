/*
 * Sends the GET call "EVO.AlarmHost.Query" and parses its reply. The caller fills the public
 * holders and then calls build(), which reads their public fields by reflection: getUrlPathParam
 * turns them into "/"-prefixed path segments, getUrlParam into "name=value" pairs joined with "&",
 * and Gson writes data as the body. createResponse returns a Response whose parseData maps the
 * reply JSON onto ResponseData.
 */
package com.telberen.client.api.EVO.AlarmHost;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOAlarmHostQuery extends ExpressApiRequest {
  /**
   * All three holders are created here so the builders start from a non-null holder; a holder
   * later set to null makes its builder throw NullPointerException at getClass().
   */
  public EVOAlarmHostQuery(){
    data = new RequestData();
    urlPathParam= new UrlPathParam();
    urlParam= new UrlParam();
  }
  //request param**************************************************************************************************************
public static class UrlPathParam{
     /**
      * A value "D1" yields the path "/D1"; null or "" adds no segment.
      */
     public String deviceCode;
     }
     public UrlPathParam urlPathParam;
public static class UrlParam{
            public int _nouse;
        public boolean hasFieldOf_nouse;
     }
     public UrlParam urlParam;
public static class RequestData{
            public int _nouse;
        public boolean hasFieldOf_nouse;
    }
   public RequestData data;

  //response*******************************************************************************************************************
   public static class ResponseData{
     /**
      * Gson fills each field from the reply key of the same name, so a key the reply lacks leaves
      * its field null.
      */
     public String alarmInChannelCount;
         public String chargePercent;
         public String batteryStatus;
         public String powerStatus;
         public String encoderChannelCount;
         public String deviceName;
         public String alarmStatus;
         public String deviceTime;
         public String alarmOutChannelCount;
         public String deviceCode;
         public String softVersion;
         public String alarmOutputControl;
         public String deviceStatus;

     }
     public static class Response extends ExpressApiResponse{
     public ResponseData data;

    /**
     * On a JsonParseException the stack trace is printed and data keeps its earlier value, which
     * is null on a fresh Response.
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
 * Each public field of urlParam that is not a placeholder and not null becomes name=value, in the
 * order getFields reports. For example, a="x", b=["p","q"] and c=3 give "a=x&b=p,q,&c=3". Here
 * urlParam holds only placeholders, so the result is "".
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
          // Types are told apart by their text form: "class java.lang.String" for String and
          // "java.util.List<java.lang.String>" for a string list; every other type goes to the
          // last branch.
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
            // Any reflection or cast failure comes out as an unchecked exception carrying only a
            // fixed message.
            throw new RuntimeException("getUrlParam invocation has error");
        }
    }
        return urlParam_invocate_result;
}
/**
 * Null values, empty strings and fields that are neither String nor List<String> are skipped; each
 * value kept adds "/" plus the value.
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

private boolean isDefauleField(String paramName){
    if (paramName.equals("_nouse")||paramName.equals("hasFieldOf_nouse")) {
      return true;
    }
    return false;
}

  @Override
  public boolean build(){
    Gson gson =new Gson();
    // The builders read the holders at this moment, so the holders must be filled before build().
    // The body is {"_nouse":0,"hasFieldOf_nouse":false} because Gson writes primitive fields even
    // at their default values.
    boolean success_buildExpressApi = buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.Query", gson.toJson(data));
    return success_buildExpressApi;
  }

  @Override
  public TelberenResponse createResponse(){
    return new Response();
  }

}
