/*
 * Public-field description of one video channel linked to an alarm scheme, preset by the
 * constructor.
 */
package com.android.business.entity;

public class AlarmSchemeLinkVideo extends DataInfo{
    public String codeChannelId;
    public String strChannelName;
    public String strStreamType;
    public String strScreenId;
    public int iPrePoint;
    public int iStayTime;

    public AlarmSchemeLinkVideo() {
	Init();
    }

    /**
     * Strings start non-null, with stream type "1" and screen "0"; the two counters start at 0.
     */
    private void Init() {
	codeChannelId = "";
	strChannelName = "";
	iPrePoint = 0;
	iStayTime = 0;
	strStreamType = "1";
	strScreenId = "0";
    }

}
