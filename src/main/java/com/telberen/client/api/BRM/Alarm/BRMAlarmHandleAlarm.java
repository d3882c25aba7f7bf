/*
 * Wraps the BRM.Alarm.HandleAlarm call, which records a handling update for one alarm. build
 * serialises the filled RequestData with Gson and hands it with "POST" and the method name to
 * buildCivilApi. createResponse provides a Response whose data carries no business fields.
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

public class BRMAlarmHandleAlarm extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {



        public String optional;



        /** 报警编码 */
        public String alarmCode;

        /** 处理状态
0未处理1处理中2已处理 */
        public String handleStatus;

        /** 处理人 */
        public String handleUser;

        /** 处理信息 */
        public String handleMessage;

        /** 说明 */
        public String comment;


        /** 邮箱列表 */
        public List<String> mailReceivers = new ArrayList<String>();




    }

    public boolean build() {
        Gson gson = new Gson();
        // mailReceivers is sent as a JSON array, [] when nothing was added. handleStatus goes out
        // as a string, for example "2", not as a number.
        return buildCivilApi(data.optional, "POST", "BRM.Alarm.HandleAlarm", gson.toJson(data));
    }

    public TelberenResponse createResponse() {
    return new Response();
    }

    /**
     * Gson fills fields by exact key name. hasFieldOf_nouse is set only if the reply has a key of
     * that name, so it is normally false, and _nouse stays 0.
     */
    public static class ResponseData {



        /** nouse */
        public boolean hasFieldOf_nouse;

        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse failure data stays null; a successful reply just yields the defaults
                // above.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
