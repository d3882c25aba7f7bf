/*
 * Mutable parameter bag for an express real-time stream. It holds the camera id, stream type,
 * token, server address and port, an encryption flag and key, location, an HTTPS choice, a URI, an
 * authorization string and two integer mode switches. Each setter stores its argument as given,
 * and unset fields keep Java's defaults.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class ExpressRTCameraParam {

	private String cameraID;

	private int streamType;

	private String dpRestToken;

	private String server_ip;

	private int server_port;

	/**
	 * Unlike in CloudBaseRTCameraParam, encryption here is a boolean, and it defaults to false.
	 */
	private boolean isEncrypt;

	private String psk;

	private String location;

	/**
	 * The HTTPS choice is stored as an int and defaults to 0.
	 */
	private int isUseHttps;

	private String uri;

	private String authorization;

	/**
	 * Client kind: per the setter's doc, 0 means app and 1 means web. No check rejects other
	 * values, and the default 0 selects app.
	 */
	private int user_client;

	/**
	 * Reset mode: per the setter's doc, 1 resets after a failure and 2 fetches the server IP
	 * again, while any other value is not handled. The default 0 falls in that last case.
	 */
	private int isReset;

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



	public void setServerIP(String server_ip){
		this.server_ip=server_ip;
	}

	public String getServerIP(){
		return server_ip;
	}

	public void setServerPort(int server_port){
		this.server_port=server_port;
	}

	public int getServerPort(){
		return server_port;
	}

	public void setEncrypt(boolean isEncrypt){
		this.isEncrypt=isEncrypt;
	}

	public boolean isEncrypt(){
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

	public void setUri(String uri){
		this.uri=uri;
	}

	public void setAuthorization(String authorization){
		this.authorization=authorization;
	}

	/**
	 * 0 app    1 web
	 * @param user_client
	 */
	public void setUser_client(int user_client){
		this.user_client=user_client;
	}

	/**
	 *
	 * @param isReset      1：失败后重置 2：重新获取服务器ip 其他：不处理
	 */
	public void setReset(int isReset){
		this.isReset=isReset;
	}

}
