/*
 * Read-only trio of strings handed back together. time must be parsed with the pattern in the
 * class comment before any date arithmetic.
 */
package com.taldedor.nofire.bean.lock;

/**
 * 描述：注册门锁超级管理员所需参数（getRegistParams）；time 为服务器时间 "yyyy-MM-dd HH:mm:ss"
 */
public class RegistLockParamsBean {

    private String time;
    private String keyId;
    private String superAdminId;

    public String getTime() {
        return time;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getSuperAdminId() {
        return superAdminId;
    }
}
