package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMUserGetMenuRights (Gson JSON).
 */
public class BRMUserGetMenuRightsParam {
}
