/* Stand-in for the Dahua play component (its native player is not part of this project): transcoding format of a finance-cloud camera. */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class TransCodecInfo implements Serializable {
}
