/*
 * Mutable settings for a direct device stream: the channel, stream type, login handle, encryption
 * flag and key, a request id and extra login info. Values pass through the setters unchecked. The
 * LoginExtInfo reference is stored as given, so later changes the caller makes to that object show
 * through getLoginExtInfo().
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

public class DirectBaseCameraParam {
	
	private int channelId;

	private int streamType;
	
	/**
	 * The login handle is kept as a String, not as a number.
	 */
	private String loginHandle;
	
	private boolean isEncrypt;

	private String requestId;
	
	private String psk;
	
	private LoginExtInfo loginExtInfo;
	
	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}
	public int getChannelId()
	{
		return this.channelId;
	}
	
	public void setStreamType(int streamType)
	{
		this.streamType = streamType;
	}
	
	public int getStreamType()
	{
		return this.streamType;
	}
	
	public void setLoginHandle(String loginHandle)
	{
		this.loginHandle = loginHandle;
	}
	
	public String getLoginHandle()
	{
		return this.loginHandle;
	}

	public void setEncrypt(boolean isEncrypt)
	{
		this.isEncrypt = isEncrypt;
	}
	public boolean isEncrypt()
	{
		return this.isEncrypt;
	}

	/**
	 * The parameter is named PSK but is stored in the psk field.
	 */
	public void setPsk(String PSK)
	{
		this.psk = PSK;
	}
	public String getPsk()
	{
		return this.psk;
	}

	public void setLoginExtInfo(LoginExtInfo loginExtInfo)
	{
		this.loginExtInfo = loginExtInfo;
	}
	public LoginExtInfo getLoginExtInfo()
	{
		return this.loginExtInfo;
	}
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
