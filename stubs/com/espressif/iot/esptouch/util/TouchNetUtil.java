// Stand-in for the ESP-Touch library (not served): BSSID and SSID bytes of the current Wi-Fi.
package com.espressif.iot.esptouch.util;

import android.net.wifi.WifiInfo;

import java.nio.charset.StandardCharsets;

public class TouchNetUtil {
	/** "aa:bb:cc:dd:ee:ff" to 6 bytes; null (no Wi-Fi seen yet) stays null. */
	public static byte[] parseBssid2bytes(String bssid) {
		// Null gives null in this stub; the library splits the string with no null check and so
		// throws.
		if (bssid == null) return null;
		String[] parts = bssid.split(":");
		byte[] out = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i], 16);
		return out;
	}

	/** The SSID without the quotes WifiInfo puts around a UTF-8 name. */
	public static byte[] getOriginalSsidBytes(WifiInfo info) {
		String ssid = info.getSSID();
		if (ssid == null) return new byte[0];
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length() - 1);
		return ssid.getBytes(StandardCharsets.UTF_8);
	}
}
