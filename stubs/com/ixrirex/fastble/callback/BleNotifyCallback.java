// Stand-in for FastBle (not served): notifications of a characteristic.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.exception.BleException;

public abstract class BleNotifyCallback {
	public abstract void onNotifySuccess();

	public abstract void onNotifyFailure(BleException exception);

	public abstract void onCharacteristicChanged(byte[] data);
}
