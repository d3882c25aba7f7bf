/*
 * Bundles what playback of one camera through a DPS handle needs: camera ID, handle string, an
 * encryption flag with its psk, and a PlayBackInfo object. Setters store values as given and
 * getters return them; the PlayBackInfo reference is kept as passed.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;

public class DPSPBCameraParam {
	  private String cameraID;
	  private String dpHandle;
	  //设置是否加密，高安全加密传输
	  private boolean isEncrypt;
	  private String psk;  
	  private PlayBackInfo playBackInfo;
	  
	 
	  
	  
	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public String getCameraID() {
		return cameraID;
	}

	
	public void setDpHandle(String dpHandle) {
		this.dpHandle = dpHandle;
	}

	public String getDpHandle() {
		return dpHandle;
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
	
	
	public void setPlayBackInfo(PlayBackInfo pbinfo){
		this.playBackInfo=pbinfo;
	}
	
	public PlayBackInfo getPlayBackInfo(){
		return this.playBackInfo;
	}

}
