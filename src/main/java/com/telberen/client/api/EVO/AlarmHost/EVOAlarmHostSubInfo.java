/*
 * Sends the GET call "EVO.AlarmHost.SubInfo" with deviceCode as a query parameter and parses a
 * reply that lists defence areas and sub-systems, each sub-system carrying its own defence areas.
 * getUrlParam reads urlParam's public fields by reflection to form the query, getUrlPathParam does
 * the same for urlPathParam to form the path, and build() passes both with a Gson body of data to
 * buildExpressApi. createResponse provides the Response whose parseData fills ResponseData.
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

public class EVOAlarmHostSubInfo extends ExpressApiRequest {
  public EVOAlarmHostSubInfo(){
    data = new RequestData();
    urlPathParam= new UrlPathParam();
    urlParam= new UrlParam();
  }
  //request param**************************************************************************************************************
public static class UrlPathParam{
            /**
             * Both placeholders are skipped by name, so the path for this call is "".
             */
            public int _nouse;
        public boolean hasFieldOf_nouse;
     }
     public UrlPathParam urlPathParam;
public static class UrlParam{
            /**
             * The query builder turns "D1" into "deviceCode=D1"; left null, the field is skipped
             * and the query is "".
             */
            public String deviceCode;
        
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
      * Gson keeps this initial empty list when the reply has no defenceAreas key, since it builds
      * ResponseData through the no-argument constructor.
      */
     public List<DefenceAreasElement> defenceAreas = new ArrayList<DefenceAreasElement>();
              public static class DefenceAreasElement{
                  public String channelId;
                     public String defenceAreaName;
                     public String status;
                     public String id;

                    }
         public List<SubSystemsElement> subSystems = new ArrayList<SubSystemsElement>();
              public static class SubSystemsElement{
                  /**
                   * SubSystemsElement.DefenceAreasElement is a separate nested type with the same
                   * fields as the outer DefenceAreasElement; Gson uses this inner type for areas
                   * listed under a sub-system.
                   */
                  public List<DefenceAreasElement> defenceAreas = new ArrayList<DefenceAreasElement>();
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

     }
     public static class Response extends ExpressApiResponse{
     public ResponseData data;

    /**
     * A JsonParseException is printed, not rethrown, so callers see data unchanged (null on a new
     * Response) instead of an error.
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
 * For deviceCode "D1" the only field kept yields "deviceCode=D1". A List<String> field would
 * render each element followed by a comma, e.g. ["p","q"] as "p,q,", and primitives would go
 * through string conversion.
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
          // Comparing with "" decides whether a pair needs a leading "&", so two fields give
          // "a=1&b=2".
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
 * Only String and List<String> fields contribute, each non-empty value adding "/" plus the value,
 * so the result here is "".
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
 * Placeholder names are excluded from the URL only; Gson still serializes them in the body.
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
    // The body is {"_nouse":0,"hasFieldOf_nouse":false} because Gson writes primitive fields at
    // their default values.
    boolean success_buildExpressApi = buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "EVO.AlarmHost.SubInfo", gson.toJson(data));
    return success_buildExpressApi;
  }

  @Override
  public TelberenResponse createResponse(){
    return new Response();
  }

}
