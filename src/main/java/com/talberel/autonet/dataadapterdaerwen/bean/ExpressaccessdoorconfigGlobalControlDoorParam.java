/*
 * Carries one list of channel id strings. toString renders it with listToString, so ["c1","c2"]
 * gives "{channelId:[c1,c2]}" and a null or empty list gives "{channelId:[]}". getUrlEncodedParam
 * writes a single "channelId=" line using the list's own toString, and prints "null" when the list
 * is unset.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.Iterator;
import java.util.List;

public class ExpressaccessdoorconfigGlobalControlDoorParam {
    public List<String> channelId;
    public ExpressaccessdoorconfigGlobalControlDoorParam() {
    }

    public ExpressaccessdoorconfigGlobalControlDoorParam(List channelId) {
        this.channelId = channelId;
    }

    public List<String> getChannelId() {
        return channelId;
    }

    public void setChannelId(List channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        String s = "{";
        s += "channelId:" + this.listToString(channelId);
        return s + "}";
    }

    public String listToString(List list) {
        if (list == null || list.size() == 0)
            return "[]";

        StringBuffer s = new StringBuffer();
        s.append("[");
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            s.append(iterator.next().toString());
            s.append(",");
        }
        // Reached only for a non-empty list, this drops the comma after the last id, so "[c1,"
        // becomes "[c1".
        s.delete(s.length() - 1, s.length());
        s.append("]");
        return s.toString();
    }

    public String getUrlEncodedParam() {
        String text = "";
        text += "channelId=" + channelId + "\n";
        return text;
    }
}
