/*
 * Mutable holder for a token, device id, encryption key and channel number, each passed through a
 * setter and getter unchecked. The strings are null and the channel 0 until set.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

public class LCBaseCameraParam {

    private String token;

    private String deviceID;

    /**
     * The key is kept as a String and returned exactly as it was set.
     */
    private String encryptKey;

    private int channelID;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken(){
        return token;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getChannelID() {
        return channelID;
    }



}
