/* Stand-in for the Dahua play component (its native player is not part of this project): a time the player reports, in seconds. */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public class Time {
	private final long seconds;

	public Time(long seconds) {
		this.seconds = seconds;
	}

	public long toSeconds() {
		return seconds;
	}
}
