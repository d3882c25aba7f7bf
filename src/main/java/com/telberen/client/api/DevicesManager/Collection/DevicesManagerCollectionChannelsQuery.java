/*
 * Builds the "DevicesManager.Collection.ChannelsQuery" GET call, whose filters travel in the query
 * string rather than the body. build() calls getUrlParam(), which walks the public fields of
 * urlParam by reflection and joins name=value pairs. It also calls getUrlPathParam(), which would
 * append "/value" segments but finds only placeholders here, so it returns an empty string. The
 * Response binds the reply to ResponseData: a page of channel results with paging counters.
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

public class DevicesManagerCollectionChannelsQuery extends ExpressApiRequest {

    public static class RequestData {

        /**
         * Only placeholders, yet gson.toJson(data) still yields
         * {"_nouse":0,"hasFieldOf_nouse":false} as the body, since Gson writes primitives with
         * their defaults.
         */
        public int _nouse;
        public boolean hasFieldOf_nouse;
    }

    public static class ResponseData {

        public static class ResultsElement {
            public String cameraType;
            public String channelCode;
            public String channelName;
            public int channelSeq;
            public String channelType;
            public String deviceCode;
            public String intelliState;
            public String mapId;
            public String orgCode;
            public int unitType;
            public int bitrate;
            public double gpsX;
            public double gpsY;
            public int state;
        }

        /**
         * Left at 0 when the reply omits these paging counters.
         */
        public int nextPage;
        public int totalCount;
        public List<ResultsElement> results = new ArrayList<ResultsElement>();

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

        public String keyWord;
        /**
         * Being a primitive int, nodeType is never null and is always sent, as nodeType=0 when
         * unset; the String fields are skipped while null.
         */
        public int nodeType;
        public String page;
        public String pageSize;
        public String nodeCodes;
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
        // Field order from getFields is unspecified, so pairs may come out in any order, e.g.
        // "keyWord=cam&nodeType=1&page=1" or a permutation of it.
        Field[] fields = urlParam.getClass().getFields();
        String urlParam = "";

        for (Field field : fields) {
            String name = field.getName();
            if (isDefauleField(name))
                continue;
            try {
                Object obj = field.get(this.urlParam);
                // Null fields are dropped entirely, while an empty String is still sent as name=
                // with no value.
                if (obj == null)
                    continue;
                String value;
                String type = field.getGenericType().toString();
                if (type.equals("class java.lang.String")) {
                    value = (String) obj;
                } else if (type.equals("java.util.List<java.lang.String>")) {
                    // Each element is followed by a comma, so ["a","b"] yields "a,b," and an empty
                    // list yields an empty value.
                    List<String> list = (List<String>) obj;
                    value = "";
                    for (String str : list) {
                        value += (str + ",");
                    }
                } else {
                    value = obj + "";
                }

                // Joins with & only after the first pair has been written.
                if (!urlParam.equals(""))
                    urlParam += String.format("&%s=%s", name, value);
                else
                    urlParam += String.format("%s=%s", name, value);

            } catch (Exception e) {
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
                    // Empty strings add no segment, so no double slash appears; fields of other
                    // types add nothing to the path.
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
                // Wraps any failure in an unchecked exception without its cause.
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
        return buildExpressApi("GET",
                getUrlParam(),
                getUrlPathParam(),
                "DevicesManager.Collection.ChannelsQuery",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
