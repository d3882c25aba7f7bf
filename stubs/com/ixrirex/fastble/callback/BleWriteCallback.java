// Stand-in for FastBle (not served): progress of a split write, one call per written piece.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.exception.BleException;

public abstract class BleWriteCallback {
	public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

	public abstract void onWriteFailure(BleException exception);
}
