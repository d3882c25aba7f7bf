/*
 * Builds the "DevicesManager.Collection.ChannelsAdd" call as a PUT whose JSON body is the list of
 * channel entries in data; each entry pairs a channel and device code with an old and a new org
 * code and a unit type. build() first asks getUrlParam() and getUrlPathParam() for the query
 * string and path suffix, which they derive by reflecting over the public fields of urlParam and
 * urlPathParam. Here both parameter classes hold only the placeholder fields that isDefauleField
 * filters out, so both strings come back empty. The Response parses a reply that carries no fields
 * of its own.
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

public class DevicesManagerCollectionChannelsAdd extends ExpressApiRequest {

    public static class RequestData {

        public static class DataElement {
            public String channelCode;
            public String deviceCode;
            public String oldOrgCode;
            public String orgCode;
            public int unitType;
        }

        /**
         * Serialized as {"data":[...]}, so the body is an object wrapping the list, not a bare
         * array.
         */
        public List<DataElement> data = new ArrayList<DataElement>();
    }

    public static class ResponseData {
        /**
         * Only these placeholders exist, so Gson ignores any other keys in the reply, and data
         * holds 0 and false unless the reply names them.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class Response extends ExpressApiResponse {

        public ResponseData data;

        @Override
        public void parseData(String p_data) {
            Gson gson = new Gson();
            try {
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
        // getFields returns public fields, including inherited ones, in no guaranteed order, so
        // the order of pairs in the query string is not fixed.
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
                // The generic type string tells a plain String from a List<String>. Any other
                // type, including primitives, is rendered through string concatenation, so an int
                // 3 becomes "3".
                String type = field.getGenericType().toString();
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

                // The first pair has no leading ampersand and later ones do, e.g. a=1 then b=2
                // gives "a=1&b=2".
                if (!urlParam.equals(""))
                    urlParam += String.format("&%s=%s", name, value);
                else
                    urlParam += String.format("%s=%s", name, value);

            } catch (Exception e) {
                // Any reflection or cast failure is rethrown unchecked, and the original exception
                // is not attached as its cause.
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
        return buildExpressApi("PUT",
                getUrlParam(),
                getUrlPathParam(),
                "DevicesManager.Collection.ChannelsAdd",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
