/*
 * Write-only QR payload: it has setters but no getters, so the values are read back only by
 * serializing the whole object.
 */
package com.taldedor.nofire.bean;

/**
 * 描述：摄像头配网二维码内容，Gson 输出 {"p":密码,"s":WiFi名称,"t":随机串}
 */
public class WifiBean {

    private String p;
    private String s;
    private String t;

    public void setP(String p) {
        this.p = p;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(String t) {
        this.t = t;
    }
}
