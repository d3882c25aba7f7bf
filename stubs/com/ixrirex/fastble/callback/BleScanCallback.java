// Stand-in for FastBle (not served): scan events, called on the main thread.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
	public abstract void onScanStarted(boolean success);

	public abstract void onScanning(BleDevice bleDevice);

	public abstract void onScanFinished(List<BleDevice> scanResultList);
}
