/*
 * Mutable holder for the settings of a cloud real-time stream: camera and stream identity, a REST
 * token, user, region and domain ids, server address and port, an encryption flag and key,
 * location, an HTTPS choice, and an operator code and name. Every member is a plain field with a
 * setter and a getter that pass values through unchecked. Until a value is set it keeps Java's
 * default: null for strings, 0 for ints and false for the route flag. Callers must therefore set
 * every value the consumer needs before handing the object on.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class CloudBaseRTCameraParam {

	private String cameraID;

	private int streamType;

	private String dpRestToken;

	private boolean isroute;

	private String userId;

	private String regionId;

	private String domainId;

	private String server_ip;

	private int server_port;

	/**
	 * The encryption flag is kept as a String, not a boolean, so isEncrypt() returns whatever text
	 * was set, or null if it was never set; nothing converts or checks it.
	 */
	private String isEncrypt;

	private String psk;

	private String location;

	/**
	 * The HTTPS choice is an int rather than a boolean; any value can be stored, and it defaults
	 * to 0.
	 */
	private int isUseHttps;

	private String XOperateCode;

	private String XOperateName;


	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public String getCameraID(){
		return cameraID;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public int getStreamType(){
		return streamType;
	}

	public void setDpRestToken(String dpRestToken) {
		this.dpRestToken = dpRestToken;
	}

	public String getDpRestToken() {
		return dpRestToken;
	}


	/**
	 * The isroute accessors are named setRoute and isRoute rather than after the field.
	 */
	public void setRoute(boolean isroute){
		this.isroute=isroute;
	}

	public boolean isRoute(){
		return isroute;
	}
	public void setUserId(String userId){
		this.userId=userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setRegionId(String regionId){
		this.regionId=regionId;
	}

	public String getRegionId(){
		return regionId;
	}

	public void setDomainId(String domainId){
		this.domainId=domainId;
	}

	public String getDomainId(){
		return domainId;
	}

	/**
	 * The server accessors are spelled getServerIp and setServerIp, while ExpressRTCameraParam
	 * uses getServerIP.
	 */
	public void setServerIp(String server_ip){
		this.server_ip=server_ip;
	}

	public String getServerIp(){
		return server_ip;
	}

	public void setServerPort(int server_port){
		this.server_port=server_port;
	}

	public int getServerPort(){
		return server_port;
	}

	public void setEncrypt(String isEncrypt){
		this.isEncrypt=isEncrypt;
	}

	public String isEncrypt(){
		return isEncrypt;
	}

	public void setPsk(String psk){
		this.psk=psk;
	}

	public String getPsk(){
		return psk;
	}

	public void setLocation(String location){
		this.location=location;
	}

	public String getLocation(){
		return location;
	}

	public void setUseHttps(int isUseHttps){
		this.isUseHttps=isUseHttps;
	}

	public int isUseHttps(){
		return isUseHttps;
	}

	public String getXOperateCode() {
		return XOperateCode;
	}

	public void setXOperateCode(String XOperateCode) {
		this.XOperateCode = XOperateCode;
	}

	public String getXOperateName() {
		return XOperateName;
	}

	public void setXOperateName(String XOperateName) {
		this.XOperateName = XOperateName;
	}
}
