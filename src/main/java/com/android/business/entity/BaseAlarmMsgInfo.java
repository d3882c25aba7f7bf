/*
 * Public-field message for one alarm event, with its source device, channel and organization,
 * handling state, and the video channels and live views linked to it. The nested static classes
 * describe list entries; nothing here is initialized, so lists and strings are null and numbers 0
 * until a caller fills them.
 */
package com.android.business.entity;

import java.util.List;

public class BaseAlarmMsgInfo extends DataInfo {
    public int eventType;
    public String message;
    public String alarmID;
    public String alarmCode;
    public long alarmDate;
    public int alarmType;
    public int alarmGrade;
    public int alarmStat;
    public String alarmSourceName;
    public String alarmPicture;
    public String deviceCode;
    public String orgCode;
    public String orgName;
    public String nodeCode;
    public int nodeType;
    public String handleStatus;
    public String handleUser;
    public String comment;
    public String linkIds;
    /**
     * Both link lists may be null; readers need to check before iterating.
     */
    public List<LinkVideoChannel> linkVideoChannels;
    public List<LinkRealMonitor> linkRealMonitors;
    public String strDeviceID;
    public int nChannel;
    public int unitType;
    public String deviceName;
    public String channelCode;
    public String channelName;
    public int level;
    public long time;

    public static class LinkVideoChannel{
        public String channelId;
        public String channelName;
        public String streamType;
    }

    public static class LinkRealMonitor{
        public String id;
        public String channelCode;
        public String parentCode;
        public String planId;
        public String linkSource;
        public String orgCode;
    }

   /**
    * Declares no members.
    */
   public static class AlarmPicture{

   }
}
