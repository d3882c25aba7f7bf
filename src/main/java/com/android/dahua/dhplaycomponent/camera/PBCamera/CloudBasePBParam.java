/*
 * Holds the parameters for one cloud playback request: server address and port, camera and stream
 * type, time range, token, region and domain, the list of record files and the encryption key. It
 * also holds flags for https, domestic routing, time-based playback and check-point views. It is a
 * plain bean: each setter stores its argument as given and each getter returns it. There is no
 * validation, and no defaults beyond Java's own (0, false, null).
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;

import java.util.List;

public class CloudBasePBParam {

	  /**
	   * 海外平台地址
	   */
	  private String server_ip;
	  /**
	   * Paired with server_ip through setServerIP/getServerIP and setServerPort/getServerPort.
	   */
	  private int server_port;
	  /**
	   * 回放时间段回调后有返回的md值，可以当成一段时间段开始时间
	   */
	  private int beginTime;
	  /**
	   * beginTime and endTime are plain ints; nothing here checks that endTime comes after
	   * beginTime.
	   */
	  private int endTime;
	  /**
	   * Set through setCameraID(deviceId), so the value passed as a device ID is what getCameraID
	   * returns.
	   */
	  private String cameraID;


	  /**
	   * 是否使用https。1为使用，0为不使用
	   */
	  private int isUseHttps;
	  /**
	   * 是否是国内回放。如果国内回放，则使用http方式，默认为海外回放，使用rtsp
	   */
	  private boolean isroute; 
	  
	  
	  private String dpRestToken;
	  
	  /**
	   * 区域ID
	   */
	  private String regionId;
	  
	  /**
	   * 域ID
	   */
	  private String domainId;
	  
	  /**
	   * setDPSRecordFiles keeps the caller's list reference, so later changes to that list show
	   * through getDPSRecordFiles; it stays null until it is set.
	   */
	  private List<DPSRecordFile> recordFileList;
	  
	  /**
	   * 非必填项
	   * 媒体流信道类型
	   * 0标识主码流信道；1标识子码流信道。
	   */
	  private int streamType;
  //设置是否加密，高安全加密传输
  private boolean isEncrypt;
  /**
   * Nothing here ties psk to isEncrypt, so a psk can be set while isEncrypt is false.
   */
  private String psk; 
  //真实检测地址
  private String location;
  //标识是否公共设备前端录像
  private boolean isPlayBackByTime;
  //是否 需要播放时间段  
  private int needBeginTime;
  
  //是否是检查点画面
  private boolean isBack;
  
  /**
   * 使用对的用户ID
   */
  private String userId;
  
  
  /**
   * 检测点批量回放时，需要在信令中加入以下字段
   */
  private String XOperateCode;
  private String XOperateName;
  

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
	/**
	 * Returns the stored int unchanged; the is prefix does not make it a boolean.
	 */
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
	 * Also returns an int. The field comment names 1 for https and 0 for none, but any other int
	 * is stored and returned as given.
	 */
	public int isUseHttps() {
		return isUseHttps;
	}

	public void setRoute(boolean isroute) {
		this.isroute = isroute;
	}
	
	public boolean isRoute() {
		return isroute;
	}
		
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
	
	
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionId() {
		return regionId;
	}
	
	
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getDomainId() {
		return domainId;
	}
	
	
	public List<DPSRecordFile> getDPSRecordFiles() {
		return recordFileList;
	}

	public void setDPSRecordFiles(List<DPSRecordFile> recorFile) {
		recordFileList = recorFile;
	}

	public String getXOperateCode() {
		return XOperateCode;
	}

	public void setXOperateCode(String xOperateCode) {
		XOperateCode = xOperateCode;
	}

	public String getXOperateName() {
		return XOperateName;
	}

	public void setXOperateName(String xOperateName) {
		XOperateName = xOperateName;
	}
}
