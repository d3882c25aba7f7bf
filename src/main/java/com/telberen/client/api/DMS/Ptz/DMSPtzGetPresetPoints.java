/*
 * Builds the "DMS.Ptz.GetPresetPoints" call. Callers fill the public data field, and build()
 * serializes it with Gson into a POST body. createResponse() supplies the Response, whose
 * parseData maps the returned JSON object onto ResponseData: a channel id plus a list of preset
 * point codes and names.
 */
package com.telberen.client.api.DMS.Ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DMSPtzGetPresetPoints extends CivilApiRequest {

    public static class RequestData {

        public String channelId;
        public String optional;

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
                // A malformed payload is only printed, so data keeps its previous value, which is
                // null on a fresh Response.
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        public String channelId;
        /**
         * Initialized so the list is empty rather than null when the reply has no presetPoints
         * key.
         */
        public List<PresetPointsElement> presetPoints = new ArrayList<PresetPointsElement>();

        public static class PresetPointsElement {

            public String presetPointCode;
            public String presetPointName;

        }

    }

    public DMSPtzGetPresetPoints.RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(data.optional, "POST", "DMS.Ptz.GetPresetPoints",
                gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
