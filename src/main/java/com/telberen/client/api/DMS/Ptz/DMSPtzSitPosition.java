/*
 * Builds the "DMS.Ptz.SitPosition" POST call, whose body is the Gson form of data with pointX,
 * pointY and pointZ given as strings. createResponse() returns a Response that parses the reply
 * into a result string and lockUser.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzSitPosition extends CivilApiRequest {

    public static class RequestData {

        public String channelId;
        public String extend;
        public String magicId;
        public String optional;
        public String pointX;
        public String pointY;
        public String pointZ;

    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject p_remoteData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data is left as it was.
                data = gson.fromJson(p_remoteData.toString(),
                        ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Keeps its default empty LockUser if the reply omits the key.
         */
        public LockUser lockUser = new LockUser();
        public String result;

        public static class LockUser {

            public String userLevel;
            public String userName;

        }

    }

    /**
     * Callers set fields on this instance before build(), which reads it at that moment.
     */
    public DMSPtzSitPosition.RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(data.optional, "POST", "DMS.Ptz.SitPosition",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
