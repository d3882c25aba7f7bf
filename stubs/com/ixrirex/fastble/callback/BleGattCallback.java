// Stand-in for FastBle (not served): connection events, called on the main thread.
package com.ixrirex.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;

public abstract class BleGattCallback {
	public abstract void onStartConnect();

	public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

	public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

	public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
