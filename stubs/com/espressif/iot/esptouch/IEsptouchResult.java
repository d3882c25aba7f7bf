// Stand-in for the ESP-Touch library (not served): the outcome for one device.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {
	boolean isSuc();

	String getBssid();

	boolean isCancelled();
}
