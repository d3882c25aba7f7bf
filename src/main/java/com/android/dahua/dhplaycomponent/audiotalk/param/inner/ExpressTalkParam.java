/*
 * Holds the settings for one voice talk session. The common ones are camera, talk type, server
 * address and token; the mode-specific ones include transport mode, sample rate and depth,
 * encoding and the RTSP uri. Each setter stores its value as given, with no range or null check,
 * so the caller must keep the ranges named in the field comments. Int fields that are never set
 * stay 0, and strings stay null.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class ExpressTalkParam {

    /***************
     * 通用参数
     *******************/
    private String cameraID;
    /**语音对讲类型*/
    private int talkType;
    /**
     * Reached through setServerIp/getServerIp and setServerPort/getServerPort, not through names
     * that match the fields.
     */
    private String server_ip;
    private int server_port;
    private String dpRestToken;
    /*****************
     * 特殊参数
     *******************/
    /**0 纯媒体方式，2 媒体和信令交互方式*/
    private int transMode;
    /**主要是指sip协议第一次请求下发mediaKey*/
    private int isReset;
    /**8000 或 16000*/
    private int sampleRate;
    /**采样精度，例如16bit和8bit,16 bit 和 8bit*/
    private int sampleDepth;
    /**音频编码格式   8：AMR编码，是否可支持，两端统一即可 9：G726 ，流格式复杂，可适当调整10：PCM ，原始音频数据不压缩 11：G722.1，流格式复杂，适当调整可做到码率支持多种8/16K高清带宽需求 13：G711A 14：G711U*/
    private int encodeType;
    /**以“rtsp://” 或 “rtsps://”开头*/
    private String uri;
    /**
     * uri, authorization, user_client and isReset have setters in this class but no getters.
     */
    private String authorization;
    /***移动端设备类型，填3*/
    private int user_client;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setServerIp(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServerIp() {
        return server_ip;
    }

    public void setServerPort(int server_port) {
        this.server_port = server_port;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public int getTransMode() {
        return transMode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    /**
     * Writes the isReset field, although the setter is named setReset.
     */
    public void setReset(int isReset) {
        this.isReset = isReset;
    }
}
