package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call BRMUserGetUserData (Gson JSON).
 */
public class BRMUserGetUserDataParam {
}
