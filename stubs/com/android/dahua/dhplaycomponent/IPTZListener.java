/* Stand-in for the Dahua play component (its native player is not part of this project): PTZ gestures of the windows; no-op defaults. */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;

public class IPTZListener {

	public void onPTZZooming(int winIndex, float scale, PtzOperation operation, PtzZoomState state) {
	}

	public void onPTZControl(int winIndex, PtzOperation operation, boolean isStop, boolean isLongPress) {
	}
}
