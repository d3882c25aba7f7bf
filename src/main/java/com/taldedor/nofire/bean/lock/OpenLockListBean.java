/*
 * One unlock record: who opened the lock, how, the electricity value at the time and when, all as
 * read-only strings.
 */
package com.taldedor.nofire.bean.lock;

/**
 * 描述：开锁记录（getLockOpenList）
 */
public class OpenLockListBean {

    private String lockerUserId;
    private String userName;
    /**
     * 开锁方式：密码 / 卡片 / 指纹 ...
     */
    private String openMode;
    private String electricity;
    private String openTime;

    public String getLockerUserId() {
        return lockerUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOpenMode() {
        return openMode;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getOpenTime() {
        return openTime;
    }
}
