/*
 * Builds the "DMS.Ptz.OperateDirect" POST call from the public data field, which carries separate
 * stepX and stepY values, and serializes it to JSON with Gson. The Response produced by
 * createResponse() parses the reply into a result plus lockUser details.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzOperateDirect extends CivilApiRequest {

    public static class RequestData {

        public String channelId;
        public String command;
        public String direct;
        public String extend;
        public String magicId;
        public String optional;
        public String stepX;
        public String stepY;

    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject p_remoteData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(p_remoteData.toString(),
                        ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Left as a new, empty LockUser when the reply has no lockUser key.
         */
        public LockUser lockUser = new LockUser();
        public String result;

        public static class LockUser {

            public String userLevel;
            public String userName;

        }

    }

    public DMSPtzOperateDirect.RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson skips null fields by default, so only the RequestData fields the caller set appear
        // in the body. optional is sent both there and as the first argument.
        return buildCivilApi(data.optional, "POST", "DMS.Ptz.OperateDirect",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
