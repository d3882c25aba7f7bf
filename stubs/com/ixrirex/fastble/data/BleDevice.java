// Stand-in for FastBle (not served): a BLE device seen in a scan, by advertised name and MAC.
package com.ixrirex.fastble.data;

public class BleDevice {
	private final String name;
	private final String mac;

	/**
	 * Built from a fixed name and MAC in this stub, while FastBle's BleDevice wraps a
	 * BluetoothDevice and reads its name and MAC from it.
	 */
	public BleDevice(String name, String mac) {
		this.name = name;
		this.mac = mac;
	}

	public String getName() {
		return name;
	}

	public String getMac() {
		return mac;
	}

	@Override
	public String toString() {
		return "BleDevice{name=" + name + ", mac=" + mac + "}";
	}
}
