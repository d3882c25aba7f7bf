/*
 * Builds the "DMS.Ptz.OperatePresetPoint" POST call, where every RequestData field, including
 * presetPointCode, startTime and endTime, is a string. build() hands the Gson form of data to
 * buildCivilApi together with data.optional, and the Response from createResponse() parses the
 * reply into result and lockUser.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DMSPtzOperatePresetPoint extends CivilApiRequest {

    public static class RequestData {

        public String channelId;
        public String endTime;
        public String magicId;
        public String operateType;
        public String optional;
        public String presetPointCode;
        public String presetPointName;
        public String startTime;

    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject p_remoteData) {
            Gson gson = new Gson();
            try {
                // The JSONObject is turned back into text so Gson can bind it; a
                // JsonParseException is printed and leaves data unchanged.
                data = gson.fromJson(p_remoteData.toString(),
                        ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        public LockUser lockUser = new LockUser();
        public String result;

        public static class LockUser {

            public String userLevel;
            public String userName;

        }

    }

    public DMSPtzOperatePresetPoint.RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Returns whatever buildCivilApi reports. Unset fields are left out of the JSON body
        // because Gson omits nulls by default.
        return buildCivilApi(data.optional, "POST",
                "DMS.Ptz.OperatePresetPoint", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
