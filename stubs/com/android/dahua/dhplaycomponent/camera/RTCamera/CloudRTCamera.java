/* Stand-in for the Dahua play component (its native player is not part of this project): a kind of live source; the stand-in player plays only Express cameras. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudRTCamera extends Camera {
}
