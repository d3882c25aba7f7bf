/*
 * Maps only the code of the certificate reply; other keys are dropped.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Response bean of the video platform call EVOBRMGetMQConfigCert (Gson JSON).
 */
public class EVOBRMGetMQConfigCertResp {
	public String code;
}
