package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMConfigGetFtpConfigs (Gson JSON).
 */
public class BRMConfigGetFtpConfigsParam {
}
