/*
 * Receives the connection outcomes for a BLE lock: a failure, a success with the GATT handle and
 * status, or a disconnection.
 */
package com.ixrirex.liblock.listener

import android.bluetooth.BluetoothGatt
import com.ixrirex.fastble.data.BleDevice
import com.ixrirex.fastble.exception.BleException

/**
 * Connection events of ICINLock.connect; onConnectSuccess comes only after GATT discovery and MTU.
 */
interface BleConnectCallback {
    /**
     * Every argument may be null, as the parameter types allow.
     */
    fun onConnectFail(bleDevice: BleDevice?, exception: BleException?)
    fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int)
    fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int)
}
