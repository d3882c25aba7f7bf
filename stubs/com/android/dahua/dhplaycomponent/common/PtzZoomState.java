/* Stand-in for the Dahua play component (its native player is not part of this project): phases of a pinch zoom. */
package com.android.dahua.dhplaycomponent.common;

public enum PtzZoomState {
	zoomBegin, zooming, zoomEnd
}
