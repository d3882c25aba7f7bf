/* Stand-in for the Dahua play component (its native player is not part of this project): results of a voice talk. */
package com.android.dahua.dhplaycomponent.common;

public enum TalkResultType {
	eTalkSuccess, eTalkFailed, eTalkReStart, eTalkUnknow, eSampleAudioFailed
}
