/*
 * Answers two network questions: whether any network is active and connected, and whether a
 * WifiInfo names a real access point.
 */
package com.taldedor.nofire.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // The active network is null when the device is offline, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A null info, or the unknown SSID and placeholder BSSID that Android reports when Wi-Fi is
     * disconnected or location is off, gives no usable network.
     */
    public static boolean isWifiReadable(WifiInfo info) {
        // Both SSID and BSSID must be present and real; any one failing makes the whole check
        // false.
        return info != null && info.getSSID() != null && !"<unknown ssid>".equals(info.getSSID())
                && info.getBSSID() != null && !"02:00:00:00:00:00".equals(info.getBSSID());
    }
}
