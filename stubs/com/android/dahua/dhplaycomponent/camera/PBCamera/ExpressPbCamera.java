/* Stand-in for the Dahua play component (its native player is not part of this project): playback of an Express (EVO) platform channel, by time or by record files. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressPbCamera extends Camera {
	private final ExpressPBCameraParam param;

	public ExpressPbCamera(ExpressPBCameraParam param) {
		this.param = param;
	}

	public ExpressPBCameraParam getParam() {
		return param;
	}
}
