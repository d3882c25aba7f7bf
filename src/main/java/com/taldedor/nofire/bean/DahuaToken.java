/*
 * Holds an access token and its type; there are no setters, so both fields are read-only.
 */
package com.taldedor.nofire.bean;

/**
 * 大华平台访问令牌
 */
public class DahuaToken {
    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
