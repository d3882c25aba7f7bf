/*
 * Mutable description of a finance-cloud real-time stream request. It covers the platform token,
 * server host, port and HTTPS choice, device serial and channel, stream and protocol type,
 * encryption and key, and an optional transcoding request. Getters and setters copy values
 * straight through without validation. The defaults named in the field comments (channel 0,
 * encryption false) hold only because Java initialises ints to 0 and booleans to false. The
 * TransCodecInfo reference is stored as given, so the caller and this object share the same
 * instance.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.TransCodecInfo;

public class FinanceCloudRTCameraParam {
    private String dpRestToken;//云平台token
    private String server_ip;//服务器域名
    private int server_port;//端口
    private int isUseHttps;//是否使用https
    private String deviceId;//设备序列号
    private int channelSeq;//通道号，默认0
    /**
     * With no setter call the value is 0, which the mapping above names the main stream; values
     * outside 0 to 3 are not rejected.
     */
    private int streamType;//流类型，0：主码流，1：辅码流，2：三码流，3：4码流
    /**
     * Free text: only "private" and "public" are listed, and the field is null until set.
     */
    private String protocolType;//协议类型，”private”：私有协议，”public”：公有协议。
    private boolean isEncrypt;//默认false
    private String streamKey;//加密密钥
    /**
     * The int flag and transCodec are set separately, and nothing here ties them together, so a
     * caller can set one without the other.
     */
    private int needTransCodec;//是否进行转码，0-不需要
    private TransCodecInfo transCodec;//转码格式


    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public int getNeedTransCodec() {
        return needTransCodec;
    }

    public void setNeedTransCodec(int needTransCodec) {
        this.needTransCodec = needTransCodec;
    }

    public TransCodecInfo getTransCodec() {
        return transCodec;
    }

    public void setTransCodec(TransCodecInfo transCodec) {
        this.transCodec = transCodec;
    }
}
