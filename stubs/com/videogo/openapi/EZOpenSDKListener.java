// Stand-in for the EZVIZ SDK (not served): SDK callbacks.
package com.videogo.openapi;

public class EZOpenSDKListener {
	public static abstract class EZStartConfigWifiCallback {
		/** Called on the SDK's own thread. */
		public abstract void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
	}
}
