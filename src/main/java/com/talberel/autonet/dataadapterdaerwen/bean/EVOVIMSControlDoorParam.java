package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOVIMSControlDoor (Gson JSON).
 */
public class EVOVIMSControlDoorParam {
}
