/*
 * Holds a platform login record. Address, port, username, userid and password are stored in
 * encoded form and decoded on every getter call, while lastLoginTime is kept as is. equals relies
 * on the encoding being deterministic.
 */
package com.android.business.entity;

import android.text.TextUtils;

public class UserDBInfo extends DataInfo {
    private static final int KEY = 28973;
    private int id;

    private String address;// 平台地址
    private String port;// 平台端口

    private String username;// 用户名
    private String userid;// 用户唯一标识
    private String password;// 用户登录密码
    private long lastLoginTime;//最后登录时间

    /**
     * Leaves all string fields null. Until the matching setter runs, their getters pass null to
     * decryptCode, which throws NullPointerException.
     */
    public UserDBInfo() {

    }

    /**
     * 构造方法
     *
     * @param address 平台地址
     * @param port 平台端口
     * @param username 用户名
     * @param userid 用户ID
     * @param password 用户密码
     */
    public UserDBInfo(String address, String port, String username, String userid, String password) {
        // Every argument must be non-null, because encryptCode calls toCharArray on it.
        this.address = encryptCode(address);
        this.port = encryptCode(port);
        this.username = encryptCode(username);
        this.userid = encryptCode(userid);
        this.password = encryptCode(password);

    }

    public String getAddress() {
        return decryptCode(address);
    }

    public void setAddress(String address) {
        this.address = encryptCode(address);
    }

    public String getPort() {
        return decryptCode(port);
    }

    public void setPort(String port) {
        this.port = encryptCode(port);
    }

    public String getUsername() {
        return decryptCode(username);
    }

    public void setUsername(String username) {
        this.username = encryptCode(username);
    }

    public String getUserid() {
        return decryptCode(userid);
    }

    public void setUserid(String userid) {
        this.userid = encryptCode(userid);
    }

    public String getPassword() {
        return decryptCode(password);
    }

    public void setPassword(String password) {
        this.password = encryptCode(password);
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 加解密
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 加密：每个字符加上其下标
     */
    public static String encryptCode(String str) {
        // Adds each char's index to it, so "ab" becomes 'a'+0, 'b'+1 = "ac". The cast back to char
        // wraps modulo 65536 and decryptCode's subtraction wraps the same way, so decoding an
        // encoded string gives the input back. Empty input returns an empty string.
        char[] array = str.toCharArray();
        int[] keys = new int[array.length];
        for (int j = 0; j < keys.length; j++) {
            keys[j] = (int) array[j];
            keys[j]+=j;
            array[j]=(char)keys[j];
        }
        String password = new String(array);
        return password;
    }

    /**
     * 解密：每个字符减去其下标
     */
    public static String decryptCode(String str) {
        // Exact inverse of encryptCode: "ac" gives 'a'-0, 'c'-1 = "ab". Text that was never
        // encoded comes back shifted, with no error.
        char[] array = str.toCharArray();
        int[] keys = new int[array.length];
        for (int j = 0; j < keys.length; j++) {
            keys[j] = (int) array[j];
            keys[j]-=j;
            array[j]=(char)keys[j];
        }
        String password = new String(array);
        return password;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof UserDBInfo)) {
            return false;
        }
        UserDBInfo userDBInfo = (UserDBInfo) o;

        // Compares the stored encoded forms, which matches comparing the decoded values. userid,
        // password, id and lastLoginTime are ignored, so two records that differ only in password
        // are equal.
        if (TextUtils.equals(this.address, userDBInfo.address)
                && TextUtils.equals(this.port, userDBInfo.port)
                && TextUtils.equals(this.username, userDBInfo.username)
                ) {
            return true;
        }

        return false;
    }
}
