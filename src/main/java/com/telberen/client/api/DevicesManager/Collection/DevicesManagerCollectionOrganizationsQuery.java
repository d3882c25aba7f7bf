/*
 * Builds the "DevicesManager.Collection.OrganizationsQuery" GET call and parses its reply into
 * ResponseData: a totalCount plus a list of organization entries, each with code, parent code,
 * name, sort key, child count and a data flag. build() gathers the query string from getUrlParam()
 * and the path suffix from getUrlPathParam(). Both reflect over parameter classes that hold only
 * placeholders, so each yields an empty string. The body is the Gson form of a RequestData that
 * also holds only placeholders.
 */
package com.telberen.client.api.DevicesManager.Collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DevicesManagerCollectionOrganizationsQuery extends ExpressApiRequest {

    public static class RequestData {

        /**
         * Gson still writes these primitives, so the body is {"_nouse":0,"hasFieldOf_nouse":false}
         * rather than empty.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        public static class ResultsElement {

            public int childNum;
            public boolean hasData;
            public String name;
            public String orgCode;
            public String parentOrgCode;
            public int sort;
        }

        public int totalCount;
        /**
         * Kept as an empty list when the reply has no results key, so callers can iterate without
         * a null check in that case.
         */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();

    }

    public static class Response extends ExpressApiResponse {

        public ResponseData data;

        @Override
        public void parseData(String p_data) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null on a fresh
                // Response; fromJson of a null string also yields null.
                data = gson.fromJson(p_data, ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class UrlParam {

        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class UrlPathParam {

        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public RequestData data = new RequestData();
    public UrlPathParam urlPathParam = new UrlPathParam();
    public UrlParam urlParam = new UrlParam();

    @Override
    public String getUrlParam() {
        Field[] fields = urlParam.getClass().getFields();
        String urlParam = "";

        for (Field field : fields) {
            String name = field.getName();
            if (isDefauleField(name))
                continue;
            try {
                Object obj = field.get(this.urlParam);
                if (obj == null)
                    continue;
                String value;
                String type = field.getGenericType().toString();
                // A String field is sent as is, and a List<String> becomes its elements each
                // followed by a comma, as in "x,y,". Anything else goes through string
                // concatenation.
                if (type.equals("class java.lang.String")) {
                    value = (String) obj;
                } else if (type.equals("java.util.List<java.lang.String>")) {
                    List<String> list = (List<String>) obj;
                    value = "";
                    for (String str : list) {
                        value += (str + ",");
                    }
                } else {
                    value = obj + "";
                }

                // The first pair is written bare and each later one is prefixed with &, e.g. "a=1"
                // then "a=1&b=2".
                if (!urlParam.equals(""))
                    urlParam += String.format("&%s=%s", name, value);
                else
                    urlParam += String.format("%s=%s", name, value);

            } catch (Exception e) {
                // Reflection and cast failures are rethrown as an unchecked exception without the
                // original cause.
                throw new RuntimeException("getUrlParam invocation has error");
            }
        }
        return urlParam;
    }

    @Override
    public String getUrlPathParam() {
        Field[] fields = urlPathParam.getClass().getFields();
        String urlPathParam = "";

        for (Field field : fields) {
            String name = field.getName();
            if (isDefauleField(name))
                continue;
            try {
                Object obj = field.get(this.urlPathParam);
                if (obj == null)
                    continue;
                String type = field.getGenericType().toString();
                if (type.equals("class java.lang.String")) {
                    String value = (String) obj;
                    // Empty strings and empty list entries are skipped, so the suffix never gains
                    // an empty segment.
                    if (!value.equals(""))
                        urlPathParam += ("/" + value);
                } else if (type.equals("java.util.List<java.lang.String>")) {
                    List<String> list = (List<String>) obj;
                    for (String str : list) {
                        if (!str.equals(""))
                            urlPathParam += ("/" + str);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(
                        "getPathUrlParam invocation has error");
            }
        }
        return urlPathParam;
    }

    // Placeholder fields of empty parameter classes are never sent.
    private boolean isDefauleField(String name) {
        if (name.equals("_nouse") || name.equals("hasFieldOf_nouse")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Returns buildExpressApi's result. Because getUrlParam discovers fields by reflection,
        // adding a String field to UrlParam is enough to have it sent once set.
        return buildExpressApi("GET",
                getUrlParam(),
                getUrlPathParam(),
                "DevicesManager.Collection.OrganizationsQuery",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
