/*
 * WeChat OAuth token response. scope and expires_in are filled but have no getters, so outside
 * code cannot read them.
 */
package com.taldedor.nofire.bean;

/**
 * 微信 OAuth access_token / refresh_token 接口的应答
 */
public class WeChatLoginTokenModel {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String scope;
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
