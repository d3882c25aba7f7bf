package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call EVOBRMGetMQConfigCert (Gson JSON).
 */
public class EVOBRMGetMQConfigCertParam {
}
