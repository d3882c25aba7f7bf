// Stand-in for FastBle (not served): result of an MTU request.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {
	public abstract void onSetMTUFailure(BleException exception);

	public abstract void onMtuChanged(int mtu);
}
