/*
 * Serializable data for an index screen. It holds banner picture text, a bound device count and a
 * message count as strings, plus a separate list of banner picture strings.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.List;

public class SomeNewIndexDataBean implements Serializable {
    private String banner_pics;
    private String bindDeviceNum;
    /**
     * A second form of the banners alongside banner_pics. The two are set independently, and
     * nothing here keeps them consistent.
     */
    private List<String> banner_pics_list;
    private String messageNum;

    public String getBanner_pics() {
        return banner_pics;
    }

    public void setBanner_pics(String banner_pics) {
        this.banner_pics = banner_pics;
    }

    public List<String> getBanner_pics_list() {
        return banner_pics_list;
    }

    public void setBanner_pics_list(List<String> banner_pics_list) {
        this.banner_pics_list = banner_pics_list;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public String getBindDeviceNum() {
        return bindDeviceNum;
    }

    public void setBindDeviceNum(String bindDeviceNum) {
        this.bindDeviceNum = bindDeviceNum;
    }
}
