/* Stand-in for the Dahua play component (its native player is not part of this project): direction of a window gesture. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction {
	Left, Right, Up, Down, Left_up, Left_down, Right_up, Right_down
}
