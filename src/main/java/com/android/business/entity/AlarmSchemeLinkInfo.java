/*
 * Public-field holder for an alarm scheme link; alarmLevel starts at 1, bFindAlarmSrc at false,
 * and the rest at null.
 */
package com.android.business.entity;

import java.util.List;

public class AlarmSchemeLinkInfo {
    public boolean bFindAlarmSrc = false;
    public String linkId;
    public int alarmLevel = 1;
    public String prerecordTime;
    public List<AlarmSchemeLinkVideo> alarmLinkVideos;
}
