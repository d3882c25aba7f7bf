/* Stand-in for the Dahua play component (its native player is not part of this project): login extras of a direct (device) camera. */
package com.android.dahua.dhplaycomponent.common;

import java.io.Serializable;

public class LoginExtInfo implements Serializable {
}
