/* Stand-in for the Dahua play component (its native player is not part of this project): PTZ operations a window gesture asks for. */
package com.android.dahua.dhplaycomponent.common;

public enum PtzOperation {
	deFault, up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomin, zoomout
}
