/*
 * Stand-in for the talk part of the LC open SDK (not served): a plain stand-in with no audio path.
 * A talk cannot be set up here, so starting one reports "2" (start failed) to the listener and
 * returns -1; sound and sampling calls answer -1.
 */
package com.lorreno.opensdk;

public class LCOpenSDK_Talk {
	private LCOpenSDK_TalkerListener listener;

	public void setListener(LCOpenSDK_TalkerListener listener) {
		this.listener = listener;
	}

	public int playTalkWithJsonString(String json) {
		if (listener != null) listener.onTalkResult("2", -1);
		return -1;
	}

	public int playTalk(String token, String deviceId, String encryptKey) {
		return playTalkWithJsonString(null);
	}

	public void stopTalk() {
	}

	public int playSound() {
		return -1;
	}

	public int stopSound() {
		return -1;
	}

	public int startSampleAudio() {
		return -1;
	}

	public int stopSampleAudio() {
		return -1;
	}

	public long getRecvAudioCallBack() {
		return 0;
	}

	public boolean isOptHandleOK(String method) {
		return false;
	}
}
