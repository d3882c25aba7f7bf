/*
 * Service area addresses. id identifies the area, and the two public base URLs split the open API
 * from its auth service. Only one area is defined.
 */
package com.taldedor.nofire.constants;

/**
 * 萤石开放平台服务区域
 */
public enum EZServerAreasEnum {
    ASIA_CHINA(0, "https://open.ys7.com", "https://openauth.ys7.com");

    public final int id;
    public final String openApiServer;
    public final String openAuthApiServer;

    EZServerAreasEnum(int id, String openApiServer, String openAuthApiServer) {
        this.id = id;
        this.openApiServer = openApiServer;
        this.openAuthApiServer = openAuthApiServer;
    }
}
