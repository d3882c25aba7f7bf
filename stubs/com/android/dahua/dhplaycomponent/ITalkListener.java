/* Stand-in for the Dahua play component (its native player is not part of this project): results of a voice talk; no-op default. */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class ITalkListener {

	public void onTalkResult(int winIndex, TalkResultType type, String code, int errorCode) {
	}
}
