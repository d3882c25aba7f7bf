package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMAlarmGetAlarmProcedures (Gson JSON).
 */
public class BRMAlarmGetAlarmProceduresParam {
}
