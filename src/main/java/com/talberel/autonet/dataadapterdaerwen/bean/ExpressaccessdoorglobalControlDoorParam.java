package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call ExpressaccessdoorglobalControlDoor (Gson JSON).
 */
public class ExpressaccessdoorglobalControlDoorParam {
}
