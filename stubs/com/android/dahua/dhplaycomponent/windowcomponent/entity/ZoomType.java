/* Stand-in for the Dahua play component (its native player is not part of this project): direction of a zoom. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ZoomType {
	ZOOM_IN, ZOOM_OUT
}
