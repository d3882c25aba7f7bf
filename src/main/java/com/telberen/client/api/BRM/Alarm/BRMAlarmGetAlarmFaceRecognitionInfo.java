/*
 * Wraps the BRM.Alarm.GetAlarmFaceRecognitionInfo call for one alarm. The caller fills data, and
 * build serialises the whole RequestData, optional included, to JSON with Gson. It passes that
 * JSON to buildCivilApi with "POST" and the method name, and returns its boolean. createResponse
 * supplies a fresh Response whose parseData maps the returned JSON object onto ResponseData.
 */
package com.telberen.client.api.BRM.Alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BRMAlarmGetAlarmFaceRecognitionInfo extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {



        public String optional;



        /** 报警编码 */
        public String alarmCode;





    }

    public boolean build() {
        Gson gson = new Gson();
        // Gson drops null fields by default, so with only alarmCode set to "A1" the body is
        // {"alarmCode":"A1"}.
        return buildCivilApi(data.optional, "POST", "BRM.Alarm.GetAlarmFaceRecognitionInfo", gson.toJson(data));
    }

    public TelberenResponse createResponse() {
    return new Response();
    }

    public static class ResponseData {



        /** 报警编码 */
        public String alarmCode;

        /** 报警时间 */
        public String alarmTime;

        /** 识别人员身份标识 */
        public String personId;

        /** 识别最相似人脸类别名称 */
        public String personTypeName;

        /** 识别度 */
        public String similarity;

        /** 姓名 */
        public String name;

        /** 国籍 */
        public String nationality;

        /** 出生日期 */
        public String birthday;

        /** 性别 */
        public String gender;

        /** 抓拍图片url */
        public String detectionImageUrl;

        /** 人脸图片url */
        public String repositoryImageUrl;

        /** 人脸库名称 */
        public String repositoryName;

    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data keeps its previous
                // value, which is null for a Response from createResponse, so callers must
                // null-check data. Keys missing from the JSON leave the matching fields null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
