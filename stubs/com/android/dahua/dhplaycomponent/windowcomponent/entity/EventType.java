/* Stand-in for the Dahua play component (its native player is not part of this project): events a window sends with a command. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum EventType {
	Event_Command
}
