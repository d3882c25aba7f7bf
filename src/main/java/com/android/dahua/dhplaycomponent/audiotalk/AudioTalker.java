/*
 * Wraps one LCOpenSDK_Talk session behind IAudioTalker: the constructor creates the SDK object and
 * turns the given talk parameters into a JSON string, and startTalk later chooses how to start the
 * session from that string. Every other method forwards to the SDK object after checking that it
 * is still present, and returns -1, 0 or false once destroy has cleared it.
 */
package com.android.dahua.dhplaycomponent.audiotalk;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTalker implements IAudioTalker{

	private LCOpenSDK_Talk audioTalker = null;
	private String audioTalkJsonString;
	
	public AudioTalker(AudioBaseTalk audioTalk){
		audioTalker = new LCOpenSDK_Talk();
		// toJsonString runs only once, here, so startTalk uses the parameters as they stood at
		// construction; a null audioTalk throws NullPointerException.
		audioTalkJsonString = audioTalk.toJsonString();
		
	}
	
	
	@Override
	public int setListener(LCOpenSDK_TalkerListener talkListener) {
		if (null == audioTalker) {
			return -1;
		} 
		audioTalker.setListener(talkListener);
		return 0;
	}


	@Override
	public int startTalk() {
		if (null == audioTalker) {
			return -1;
		}
		
		// An empty string, or one without the substring "LCOpenTalk", goes to the SDK whole and
		// its result code is returned; otherwise the object nested under that key is parsed for
		// token, deviceID and encryptKey.
		if (TextUtils.isEmpty(audioTalkJsonString) || !audioTalkJsonString.contains("LCOpenTalk")) {
			return audioTalker.playTalkWithJsonString(audioTalkJsonString);
		} else {
			try {
				JSONObject jsonObject=new JSONObject(audioTalkJsonString);
				// optString gives an empty string when the key is missing, and new JSONObject("")
				// then throws, so such input ends in the catch and returns -1.
				String talk =jsonObject.optString("LCOpenTalk");
				JSONObject talkParam = new JSONObject(talk);
				String token = talkParam.optString("token");
				String deviceID = talkParam.optString("deviceID"); 
				String encryptKey = talkParam.optString("encryptKey");
				audioTalker.playTalk(token, deviceID, encryptKey);

				// This branch returns 0 as soon as playTalk has been called and passes back no
				// status from the SDK.
				return 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	@Override
	public void stopTalk() {
		if (null != audioTalker) {
			audioTalker.stopTalk();
		}
	}
	@Override
	public int stopSound() {
		if (null == audioTalker) {
			return -1;
		}
		return audioTalker.stopSound();
	}

	@Override
	public int playSound() {
		if (null == audioTalker) {
			return -1;
		}
		return audioTalker.playSound();
	}

	@Override
	public int startSampleAudio() {
        if (null == audioTalker) {
            return -1;
        }
		return audioTalker.startSampleAudio();

	}

	@Override
	public int stopSampleAudio() {
        if (null == audioTalker) {
            return -1;
        }
		return audioTalker.stopSampleAudio();

	}

	@Override
	public void destroy() {
		// After this, every method takes its null branch: int methods return -1,
		// getRecvAudioCallBack returns 0, isOptHandleOK returns false, and the stop calls do
		// nothing.
		if (null != audioTalker) {
			audioTalker = null;
			audioTalkJsonString = null;
		}

	}

	@Override
	public long getRecvAudioCallBack() {
		if (null != audioTalker) {
			return audioTalker.getRecvAudioCallBack();
		}
		return 0;
	}

	@Override
	public boolean isOptHandleOK(String method) {
		if (null != audioTalker) {
			return audioTalker.isOptHandleOK(method);
		}
		return false;
	}

}
