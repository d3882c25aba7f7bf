/*
 * Day-grouped alarm messages. The outer list holds one ListBean per day, each with a day label, a
 * count and that day's NoticeListBean entries. Java serialization needs every type in this tree to
 * be Serializable, so removing the interface from a nested class would make serializing the group
 * fail.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：按天分组的报警消息（NewsListByDay）
 */
public class WisdomOpenNewsGroupBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * 报警总条数
         */
        private int count;
        private String day;
        /**
         * Null if the source omits it for a day, so check it before iterating.
         */
        private List<NoticeListBean> NoticeList;

        public int getCount() {
            return count;
        }

        public String getDay() {
            return day;
        }

        public List<NoticeListBean> getNoticeList() {
            return NoticeList;
        }

        /**
         * Has the same data as WisdomOpenNewsBean but uses private fields and getters. The two
         * types are separate and cannot be cast to each other.
         */
        public static class NoticeListBean implements Serializable {
            private String msg_id;
            private String Device_Type;
            private String msg_content;
            private String msg_title;
            private String msg_time;

            public String getMsg_id() {
                return msg_id;
            }

            public String getDevice_Type() {
                return Device_Type;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public String getMsg_title() {
                return msg_title;
            }

            public String getMsg_time() {
                return msg_time;
            }
        }
    }
}
