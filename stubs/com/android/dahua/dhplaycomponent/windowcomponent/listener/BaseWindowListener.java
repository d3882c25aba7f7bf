/* Stand-in for the Dahua play component (its native player is not part of this project): base of a window listener; every callback of IWindowListener does nothing here. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

public abstract class BaseWindowListener implements IWindowListener {
}
