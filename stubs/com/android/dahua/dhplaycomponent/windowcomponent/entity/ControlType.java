/* Stand-in for the Dahua play component (its native player is not part of this project): controls drawn on a window. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ControlType {
	Control_Close, Control_Replay
}
