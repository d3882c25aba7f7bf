/*
 * Wraps the BRM.Alarm.GetAlarmProcedures call, which returns the handling history of one alarm.
 * build serialises data with Gson and hands it with "POST" and the method name to buildCivilApi.
 * createResponse provides the Response that parses the reply into the alarm code and its list of
 * handling steps.
 */
package com.telberen.client.api.BRM.Alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BRMAlarmGetAlarmProcedures extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {



        public String optional;



        /** 报警编码 */
        public String alarmCode;





    }

    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.Alarm.GetAlarmProcedures", gson.toJson(data));
    }

    public TelberenResponse createResponse() {
    return new Response();
    }

    public static class ResponseData {



        /** 报警编码 */
        public String alarmCode;

        /** 处理进展 */
        public List<ProceduresElement> procedures = new ArrayList<ProceduresElement>();
        /**
         * Each entry is one handling step, and all four values are kept as strings.
         */
        public static class ProceduresElement {
            /** 处理人 */
            public String handleUser;

            /** 处理信息 */
            public String handleMessage;

            /** 处理状态 */
            public String handleStatus;

            /** 处理时间 */
            public String handleDate;

        }


    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // ResponseData has a no-argument constructor, so Gson runs its initialisers. A
                // reply without a procedures key leaves an empty list, while an explicit JSON null
                // makes it null. On a parse error data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
