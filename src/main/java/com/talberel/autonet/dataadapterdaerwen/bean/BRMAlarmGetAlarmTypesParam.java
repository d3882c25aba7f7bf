package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMAlarmGetAlarmTypes (Gson JSON).
 */
public class BRMAlarmGetAlarmTypesParam {
}
