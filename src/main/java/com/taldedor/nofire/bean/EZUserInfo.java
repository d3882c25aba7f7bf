/*
 * Holds an access token and its expiry time, both as unparsed strings.
 */
package com.taldedor.nofire.bean;

public class EZUserInfo {
    public String accessToken;
    public String expireTime;
}
