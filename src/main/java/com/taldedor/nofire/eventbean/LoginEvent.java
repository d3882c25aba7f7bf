/*
 * Immutable result of a third-party login, set once in the constructor and only read afterwards.
 */
package com.taldedor.nofire.eventbean;

/**
 * 第三方登录结果: type "wechat" 时 wechatId 为微信授权 code
 */
public class LoginEvent {
    private String type;
    private String wechatId;

    public LoginEvent(String type, String wechatId) {
        this.type = type;
        this.wechatId = wechatId;
    }

    public String getType() {
        return type;
    }

    public String getWechatId() {
        return wechatId;
    }
}
