/*
 * User list for one lock. endCardNo marks the highest card slot already used, and each ListBean
 * describes a user: status, the three credential flags, an optional authCode and a freeze end
 * time. Both levels are Serializable so the list can be passed in an Intent.
 */
package com.taldedor.nofire.bean.lock;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：门锁用户列表（getLockUserList）；endCardNo 为已用的最后一个卡片序号
 */
public class LockUserBean implements Serializable {

    /**
     * An int, so an absent value reads as 0.
     */
    private int endCardNo;
    private List<ListBean> list;

    public int getEndCardNo() {
        return endCardNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String lockerID;
        private String lockerUserID;
        private String keyId;
        private String userName;
        /**
         * 1 正常，2 冻结
         */
        private int userStatus;
        /**
         * "1" 已有密码 / 卡片 / 指纹
         */
        private String miMa;
        private String kaPian;
        private String zhiWen;
        /**
         * 锁端同步后才有（32位十六进制）
         */
        private String authCode;
        private String frozenEndTime;

        public String getLockerID() {
            return lockerID;
        }

        public String getLockerUserID() {
            return lockerUserID;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getMiMa() {
            // This getter and those of kaPian and zhiWen turn null into "", so callers can compare
            // the result without a null check. The raw nulls are never exposed.
            return miMa == null ? "" : miMa;
        }

        public String getKaPian() {
            return kaPian == null ? "" : kaPian;
        }

        public String getZhiWen() {
            return zhiWen == null ? "" : zhiWen;
        }

        /**
         * Unlike the credential getters, this returns the raw field, so it is null until the lock
         * has synced and must be checked before use.
         */
        public String getAuthCode() {
            return authCode;
        }

        public String getFrozenEndTime() {
            return frozenEndTime;
        }
    }
}
