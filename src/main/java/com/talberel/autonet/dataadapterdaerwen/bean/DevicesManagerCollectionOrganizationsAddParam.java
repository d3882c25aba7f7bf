package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call DevicesManagerCollectionOrganizationsAdd (Gson JSON).
 */
public class DevicesManagerCollectionOrganizationsAddParam {
}
