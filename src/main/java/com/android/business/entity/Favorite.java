/*
 * Record of a favorites owner, pairing a user name with an ip and exposing an integer id.
 */
package com.android.business.entity;

public class Favorite {
    int id;

    String userName;
    String ip;

    public static final String COL_ID = "id";
    public static final String COL_USER_NAME = "userName";
    public static final String COL_IP = "ip";

    public Favorite( String userName, String ip) {
        this.userName = userName;
        this.ip = ip;
    }

    public Favorite() {
    }

    /**
     * Returns id, which neither constructor sets, so it starts at 0.
     */
    public int getFolderId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getIp() {
        return ip;
    }

}
