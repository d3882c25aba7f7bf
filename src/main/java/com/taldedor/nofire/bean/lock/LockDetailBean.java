/*
 * Lock detail, Serializable so it can be put in an Intent. Every value, including numeric ones
 * such as power and the unread alarm count, is a read-only string that callers must parse.
 */
package com.taldedor.nofire.bean.lock;

import java.io.Serializable;

/**
 * 描述：门锁详情（getLockDetail），作为 "bean" 在 Intent 中传递
 */
public class LockDetailBean implements Serializable {

    private String lockerID;
    private String lockerSuperAdminId;
    private String keyId;
    /**
     * 超级管理员的 signKey（十六进制）
     */
    private String authKey;
    private String power;
    /**
     * "1" 在线
     */
    private String status;
    /**
     * A count kept as a string, so convert it before comparing it with zero.
     */
    private String unReadAlarmNum;

    public String getLockerID() {
        return lockerID;
    }

    public String getLockerSuperAdminId() {
        return lockerSuperAdminId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getPower() {
        return power;
    }

    public String getStatus() {
        return status;
    }

    public String getUnReadAlarmNum() {
        return unReadAlarmNum;
    }
}
