/*
 * Wraps the BRM.Alarm.QueryAlarms call, a paged and sorted alarm search. A caller fills the three
 * nested parts of data: searchInfo filters, pageInfo paging and orderInfo sorting. build
 * serialises them with Gson into one JSON body and passes it with "POST" and the method name to
 * buildCivilApi. createResponse supplies the Response that maps the reply onto a list of alarm
 * rows plus the query time.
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

public class BRMAlarmQueryAlarms extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {



        public String optional;


        /** 搜索参数 */
        public SearchInfo searchInfo = new SearchInfo();
        /**
         * Unset string filters are dropped from the JSON. The four list filters are initialised
         * empty, so unless a caller sets them to null they are always sent, as [] when nothing was
         * added. Several values can be given per list, for example handleStatus ["0","1"].
         */
        public static class SearchInfo {



            /** 组织编码 */
            public String orgCode;

            /** 设备编码 */
            public String deviceCode;

            /** 通道id */
            public String channelId;

            /** 报警起始时间 */
            public String startAlarmDate;

            /** 报警结束时间 */
            public String endAlarmDate;

            /** 报警id */
            public String alarmId;

            /** 报警编码 */
            public String alarmCode;

            /** 报警状态
0无报警1有报警 */
            public List<String> alarmStatus = new ArrayList<String>();
            /** 处理状态
0未处理1处理中2已处理 */
            public List<String> handleStatus = new ArrayList<String>();
            /** 报警级别
0低级1中级2高级 */
            public List<String> alarmGrade = new ArrayList<String>();
            /** 报警类型 */
            public List<String> alarmType = new ArrayList<String>();
            /** 处理时间开始 */
            public String startHandleDate;

            /** 处理时间结束 */
            public String endHandleDate;

            /** 处理人 */
            public String handleUser;



        }




        /** 分页信息 */
        public PageInfo pageInfo = new PageInfo();
        /**
         * Both values are strings, so a caller writes for example "1" and "20", and Gson emits
         * them as JSON strings rather than numbers.
         */
        public static class PageInfo {



            public String pageNo;

            public String pageSize;


        }




        /** 排序信息 */
        public OrderInfo orderInfo = new OrderInfo();
        /**
         * orderType and direction are passed through unchanged; when both are null, orderInfo is
         * sent as {}.
         */
        public static class OrderInfo {



            /** 排序类型 */
            public String orderType;

            /** 排序方向 */
            public String direction;

        }





    }

    public boolean build() {
        Gson gson = new Gson();
        // With only orgCode "X" and paging "1"/"20" set, the body is
        // {"searchInfo":{"orgCode":"X","alarmStatus":[],"handleStatus":[],"alarmGrade":[],"alarmType":[]},"pageInfo":{"pageNo":"1","pageSize":"20"},"orderInfo":{}}.
        return buildCivilApi(data.optional, "POST", "BRM.Alarm.QueryAlarms", gson.toJson(data));
    }

    public TelberenResponse createResponse() {
    return new Response();
    }

    /**
     * alarms starts as an empty list through the no-argument constructor, so a reply without the
     * key yields zero rows; an explicit JSON null makes it null.
     */
    public static class ResponseData {



        /** 信息列表 */
        public List<AlarmsElement> alarms = new ArrayList<AlarmsElement>();
        /**
         * Each row is one alarm. Every field is a String, including mailReceivers, which
         * HandleAlarm sends as a list, and the numeric-looking status, grade and picture size
         * values.
         */
        public static class AlarmsElement {
            /** 报警id */
            public String alarmId;

            /** 设备编码 */
            public String deviceCode;

            /** 设备名称 */
            public String deviceName;

            /** 通道id */
            public String channelId;

            /** 通道名称 */
            public String channelName;

            /** 报警类型 */
            public String alarmType;

            /** 报警时间 */
            public String alarmDate;

            /** 报警状态
0无报警1有报警 */
            public String alarmStatus;

            /** 报警级别
0低级1中级2高级 */
            public String alarmGrade;

            /** 处理状态
0未处理1处理中2已处理 */
            public String handleStatus;

            /** 处理时间 */
            public String handleDate;

            /** 处理人 */
            public String handleUser;

            /** 处理信息 */
            public String handleMessage;

            /** 邮箱列表 */
            public String mailReceivers;

            /** 报警图片 */
            public String picture;

            /** 图片大小 */
            public String pictureSize;

            /** 说明 */
            public String memo;

            /** 报警编码 */
            public String alarmCode;


        }



        /** 查询时间 */
        public String queryTime;

    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null, so callers
                // cannot tell a parse failure from a missing reply without checking data.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
