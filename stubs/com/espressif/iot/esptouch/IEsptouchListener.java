// Stand-in for the ESP-Touch library (not served): told of each device found.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
	void onEsptouchResultAdded(IEsptouchResult result);
}
