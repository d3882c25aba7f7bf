/*
 * Wraps the BRM.Alarm.GetAlarmTypes call, which returns alarm types grouped into a two-level tree.
 * build serialises data, including optional and locale, with Gson and passes it with "POST" and
 * the method name to buildCivilApi. createResponse supplies the Response that maps the reply's
 * groups, each with its own alarm type list, onto ResponseData.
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

public class BRMAlarmGetAlarmTypes extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {



        public String optional;



        /**
         * Sent unchanged as a JSON string, and omitted from the body when left null.
         */
        public String locale;






    }

    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi(data.optional, "POST", "BRM.Alarm.GetAlarmTypes", gson.toJson(data));
    }

    public TelberenResponse createResponse() {
    return new Response();
    }

    public static class ResponseData {



        /**
         * Both this list and each group's alarmTypes list start empty, so a reply missing either
         * key iterates as zero entries rather than throwing.
         */
        public List<GroupsElement> groups = new ArrayList<GroupsElement>();
        public static class GroupsElement {
            /** 分组id */
            public String groupId;

            /** 分组名称 */
            public String groupName;

            /** 报警类型子列表 */
            public List<AlarmTypesElement> alarmTypes = new ArrayList<AlarmTypesElement>();
            public static class AlarmTypesElement {
                /** 报警类型id */
                public String alarmTypeId;

                /** 报警类型名称 */
                public String alarmTypeName;

                public String other;

            }


        }


    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A parse failure is only printed, so data is null afterwards and callers must
                // check it before reading groups.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
