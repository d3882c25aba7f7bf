package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call ResourceTreeGetDevices (Gson JSON).
 */
public class ResourceTreeGetDevicesParam {
}
