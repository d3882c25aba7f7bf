/*
 * Sends the GET call "EVO.AlarmHost.QuerySubSystem" for one sub-system and parses the reply into
 * that sub-system and its defence areas. build() assembles the path from urlPathParam, the query
 * from urlParam and a Gson body from data, then passes them with the method and call name to
 * buildExpressApi. Both builders reflect over public fields and skip _nouse and hasFieldOf_nouse.
 * A Response from createResponse receives the reply through parseData.
 */
package com.telberen.client.api.EVO.AlarmHost;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EVOAlarmHostQuerySubSystem extends ExpressApiRequest {
  public EVOAlarmHostQuerySubSystem(){
    data = new RequestData();
    urlPathParam= new UrlPathParam();
    urlParam= new UrlParam();
  }
  //request param**************************************************************************************************************
public static class UrlPathParam{
     /**
      * A subSystemId of "7" yields "/7"; leaving it null or "" drops the segment, and the path
      * comes out "".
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
            public int _nouse;
        public boolean hasFieldOf_nouse;
    }
   public RequestData data;

  //response*******************************************************************************************************************
   public static class ResponseData{
     /**
      * Gson builds ResponseData through its no-argument constructor, so this list starts empty and
      * stays empty when the reply has no defenceAreas key.
      */
     public List<DefenceAreasElement> defenceAreas = new ArrayList<DefenceAreasElement>();
              /**
               * One entry per defence area in the reply, with every value read as a string.
               */
              public static class DefenceAreasElement{
                  public String channelId;
                     public String defenceAreaName;
                     public String status;
                     public String id;

                    }
         public String id;
         public String status;
         public String subSystemName;

     }
     public static class Response extends ExpressApiResponse{
     public ResponseData data;

    /**
     * A JsonParseException is printed, not thrown, so a failed parse leaves data as it was, which
     * is null for a new Response.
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
 * f.get boxes primitive fields, so they are never null and only the name check keeps _nouse out.
 * With only placeholders in UrlParam, the query for this request is "".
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
          // The "&" goes only between pairs, so one parameter gives "name=value" and none gives
          // "".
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
 * A List<String> field holding ["a","","b"] would add "/a/b", skipping the empty element; int and
 * boolean fields never reach the path.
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
            // A null element would throw at s.equals, and the catch below would rethrow it as a
            // RuntimeException.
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
 * Both builders pass every field name through this check, so a field named _nouse or
 * hasFieldOf_nouse is left out of the URL whatever its type.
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
    // The body here is {"_nouse":0,"hasFieldOf_nouse":false}; the placeholder check applies only
    // to the URL builders, not to Gson.
    boolean success_buildExpressApi = buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.QuerySubSystem", gson.toJson(data));
    return success_buildExpressApi;
  }

  @Override
  public TelberenResponse createResponse(){
    return new Response();
  }

}
