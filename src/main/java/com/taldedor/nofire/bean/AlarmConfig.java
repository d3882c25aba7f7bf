/*
 * Holds two separate lists of switch entries, alarm and early warning; each entry has a name, a
 * numeric code and an on/off state.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 描述：智慧空开报警 / 预警开关配置（state 0 = 开启）
 */
public class AlarmConfig {

    private List<AlarmBean> alarm;
    private List<EarlyBean> early;

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public List<EarlyBean> getEarly() {
        return early;
    }

    /**
     * Has the same shape as EarlyBean but is its own type, so each list maps to its own class.
     */
    public static class AlarmBean {
        private String name;
        private int state;
        private int code;

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * An early-warning switch entry, read through getters only.
     */
    public static class EarlyBean {
        private String name;
        private int state;
        private int code;

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public int getCode() {
            return code;
        }
    }
}
