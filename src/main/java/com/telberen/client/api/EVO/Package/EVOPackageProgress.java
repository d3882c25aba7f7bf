/*
 * Builds the GET request named EVO.Package.Progress and decodes its reply. A caller sets
 * urlPathParam.taskid and calls build(). build() turns urlParam into a query string, urlPathParam
 * into a path suffix and data into JSON, then passes all three with the method and name to
 * buildExpressApi. Both string builders read the public fields of their holder by reflection and
 * skip the two placeholder names. Since UrlParam holds nothing else here, the query string is
 * always empty. createResponse hands out a Response whose parseData fills a one-field ResponseData
 * from the reply JSON.
 */
package com.telberen.client.api.EVO.Package;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOPackageProgress extends ExpressApiRequest {

    /* Request params */
    public static class RequestData {
        /**
         * Placeholder fields: isDefauleField filters these names out of the URL builders, but Gson
         * still serializes these primitives, so the body built in build() is
         * {"_nouse":0,"hasFieldOf_nouse":false}.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }
    public static class UrlParam {
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {
        /**
         * Sent as a path segment, not a query value: taskid "42" yields the suffix "/42", while
         * null or "" yields an empty suffix.
         */
        public String taskid;

    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    public String getUrlParam() {
        // getFields returns only public fields, including inherited ones, in no guaranteed order,
        // so with several fields the order of the pairs may vary.
        Field[] fields = urlParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) continue;

            try {
                Object value = field.get(urlParam);
                if (value == null) continue;

                String valueString;
                String typeString = field.getGenericType().toString();
                if (typeString.equals("class java.lang.String")) {
                    valueString = (String)value;
                } else if (typeString.equals("java.util.List<java.lang.String>")) {
                    List<String> values = (List<String>) value;
                    valueString = "";
                    for (String v : values) {
                        // Each element is followed by a comma, so the list [a, b] becomes the
                        // query value a,b, here.
                        valueString += v + ",";
                    }
                } else {
                    valueString = "" + value;
                }

                // The first pair gets no leading ampersand and later pairs do, giving for example
                // x=1&y=2.
                if (!paramStr.equals("")) {
                    paramStr += String.format("&%s=%s", fieldName, valueString);
                } else {
                    paramStr = String.format("%s=%s", fieldName, valueString);
                }
            } catch (Exception e) {
                throw new RuntimeException("getUrlParam invocation has error");
            }

        }

        return paramStr;
    }

    public String getUrlPathParam() {
        Field[] fields = urlPathParam.getClass().getFields();

        String paramStr = "";
        for (Field field : fields) {
            String fieldName = field.getName();
            if (isDefauleField(fieldName)) continue;

            try {
                Object value = field.get(urlPathParam);
                if (value == null) continue;
                String typeString = field.getGenericType().toString();

                // url param
                if (typeString.equals("class java.lang.String")) {
                    if (!((String)value).equals("")) {
                        paramStr += "/" + value;
                    }
                } else if (typeString.equals("java.util.List<java.lang.String>")) {
                    List<String> values = (List<String>) value;
                    for (String v : values) {
                        if (v.equals("")) continue;
                        paramStr += "/" + v;
                    }
                }


            } catch (Exception e) {
                throw new RuntimeException("getPathUrlParam invocation has error");
            }

        }

        return paramStr;
    }

    private boolean isDefauleField(String fieldName) {
        return (fieldName.equals("_nouse")
                || fieldName.equals("hasFieldOf_nouse"));
    }

    public boolean build() {
        Gson gson = new Gson();
        // The URL parts are computed at this moment, so taskid must be set beforehand; the boolean
        // is passed straight through from buildExpressApi.
        return buildExpressApi("GET", getUrlParam(), getUrlPathParam(),"EVO.Package.Progress", gson.toJson(this.data));
    }

    /* Response data */
    public static class ResponseData {
        public String value;
    }

    /* Response */
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends ExpressApiResponse{
        public ResponseData data;

        public void parseData(String dataStr) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
