/* Stand-in for the Dahua play component (its native player is not part of this project): a voice talk session. */
package com.android.dahua.dhplaycomponent.audiotalk;

import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

public interface IAudioTalker {
	int setListener(LCOpenSDK_TalkerListener listener);

	int startTalk();

	void stopTalk();

	int stopSound();

	int playSound();

	int startSampleAudio();

	int stopSampleAudio();

	void destroy();

	long getRecvAudioCallBack();

	boolean isOptHandleOK(String method);
}
