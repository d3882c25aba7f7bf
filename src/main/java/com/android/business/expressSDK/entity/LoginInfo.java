/*
 * Plain mutable holder for a user's login fields and identifiers.
 */
package com.android.business.expressSDK.entity;

public class LoginInfo {
    public String userName;
    public String password;
    public String encryptPswd;
    public String userId;
    public String sipNum;
}
