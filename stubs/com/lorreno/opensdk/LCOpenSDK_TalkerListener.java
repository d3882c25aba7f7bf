/* Stand-in for the talk part of the LC open SDK (not served): callbacks of a voice talk; no-op defaults. */
package com.lorreno.opensdk;

public class LCOpenSDK_TalkerListener {

	public void onTalkResult(String result, int errorCode) {
	}

	public void onTalkPlayReady() {
	}

	public void onAudioReceive(byte[] buffer, int size, int encodeType, int samples, int bitWidth) {
	}

	public void onAudioRecord(byte[] buffer, int size, int encodeType, int samples, int bitWidth) {
	}
}
