/* Stand-in for the Dahua play component (its native player is not part of this project): play state and time of the windows; no-op defaults. */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public class IMediaPlayListener {

	public void onPlayeStatusCallback(int winIndex, PlayStatusType type, int code) {
	}

	public void onPlayerTimeAndStamp(int winIndex, long time, long stamp) {
	}

	public void onFileTime(int winIndex, long startTime, long endTime) {
	}

	public void onPlayTime(int winIndex, long time) {
	}

	public void onReceiveData(int winIndex, byte[] data, int size) {
	}

	public void onReceiveData(int winIndex, int size) {
	}

	public void onResolutionChanged(int winIndex, int width, int height) {
	}

	public void onProgressStatus(int winIndex, String status) {
	}

	public void onStreamLogInfo(int winIndex, String info) {
	}
}
