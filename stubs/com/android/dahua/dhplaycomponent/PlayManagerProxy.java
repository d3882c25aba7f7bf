/*
 * Stand-in for the Dahua play component (its native player is not part of this project): the
 * manager the app holds; all of it is PlayManager's.
 */
package com.android.dahua.dhplaycomponent;

public class PlayManagerProxy extends PlayManager {
}
