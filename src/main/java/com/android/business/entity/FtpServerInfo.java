/*
 * Plain mutable holder for an FTP or FTPS server's address, port and login.
 */
package com.android.business.entity;

public class FtpServerInfo {
    public String url;
    public String ip;
    public int port;
    public String userName;  //用户名
    public String password;  //密码
    public boolean isFtps;  //是否ftps 类型
}
