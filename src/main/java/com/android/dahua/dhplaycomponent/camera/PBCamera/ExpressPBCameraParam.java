/*
 * Holds the parameters for one Express playback request. These are camera, stream type, time
 * range, token, https flag, server address and port, record file list, location and encryption
 * key, plus the cloud-platform uri, authorization, client type and reset flag. It is a plain bean
 * with no validation: values are stored as passed. Unset ints stay 0, booleans false, and objects
 * null.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;

import java.util.List;

public class ExpressPBCameraParam {
    private String cameraID;
    /**
     * 标识是否公共设备前端回放或云存储平台回放
     */
    private boolean isPlayBackByTime;
    /**
     * needBeginTime is an int, and its getter isNeedBeginTime returns it unchanged.
     */
    private int needBeginTime;
    /**
     * 回放时间段回调后有返回的md值，可以当成一段时间段开始时间
     */
    private int beginTime;
    private int endTime;
    /**
     * Written by setBackPlay and read by isBackPlay.
     */
    private boolean isBack;
	private String dpRestToken;
    /**
     * 是否使用https。1为使用，0为不使用
     */
    private int isUseHttps;
	private String server_ip;
	private int server_port;

	/**
	 * setDPSRecordFiles keeps the caller's list reference, so later changes to that list are
	 * visible here; it is null until set.
	 */
	private List<DPSRecordFile> recordFileList;

    /**
     * 真实检测地址
     */
	private String location;

    /**
     * 非必填项 媒体流信道类型 0标识主码流信道；1标识子码流信道。
     */
    private int streamType;

    /**
     * 设置是否加密，高安全加密传输
     */
    private boolean isEncrypt;
    private String psk;

    /*****************
     * 云平台参数
     **********************/
    /**
     * /路径为“/ 分布式流媒体ID/业务流实例ID/mediaKey / 00”;
     */
    private String uri;
    /**
     * uri, authorization, user_client and isReset have setters only; no getter in this class reads
     * them back.
     */
    private String authorization;
    private int user_client;
	private int isReset;


	public List<DPSRecordFile> getDPSRecordFiles() {
		return recordFileList;
	}

	public void setDPSRecordFiles(List<DPSRecordFile> recorFile) {
		recordFileList = recorFile;
	}

	/**
	 * The deviceId argument is stored in cameraID and comes back from getCameraID.
	 */
	public void setCameraID(String deviceId) {
        this.cameraID = deviceId;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setServerIP(String ip) {
        this.server_ip = ip;
    }

    public String getServerIP() {
        return server_ip;
    }

    public void setServerPort(int port) {
        this.server_port = port;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setEncrypt(boolean encrypt) {
        this.isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        this.isPlayBackByTime = playBackByTime;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public int isNeedBeginTime() {
        return needBeginTime;
    }

    public void setBackPlay(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBackPlay() {
        return isBack;
    }

    public void setUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    /**
     * Returns the int flag as stored; 1 and 0 are the values named in the field comment, and
     * nothing stops other values.
     */
    public int isUseHttps() {
        return isUseHttps;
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

    public void setReset(int isReset) {
        this.isReset = isReset;
    }
}
