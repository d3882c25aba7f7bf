/* Stand-in for the Dahua play component (its native player is not part of this project): states the player reports to IMediaPlayListener. */
package com.android.dahua.dhplaycomponent.common;

public enum PlayStatusType {
	eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, ePlayEnd, eNetworkaAbort, ePlayFailed, eBadFile, eStatusUnknow, ePlayOver,
	eSeekSuccess, eSeekFailed, eSeekCrossBorder, eStatusTimeOut, eStatusPlayReady, ePlayNoPermission
}
