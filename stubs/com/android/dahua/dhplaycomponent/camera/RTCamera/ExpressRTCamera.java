/* Stand-in for the Dahua play component (its native player is not part of this project): live view of an Express (EVO) platform channel. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressRTCamera extends Camera {
	private final ExpressRTCameraParam param;

	public ExpressRTCamera(ExpressRTCameraParam param) {
		this.param = param;
	}

	public ExpressRTCameraParam getParam() {
		return param;
	}
}
