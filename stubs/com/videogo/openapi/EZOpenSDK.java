// Stand-in for the EZVIZ SDK (not served): keeps the cameras in memory; Wi-Fi config adds the camera at once (or times out while cameraAbsent), players and PTZ work on known cameras.
package com.videogo.openapi;

import android.content.Context;

import com.videogo.exception.BaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EZOpenSDK {
	private static final EZOpenSDK INSTANCE = new EZOpenSDK();
	/** Serial to verify code ("" = any code is accepted). */
	static final Map<String, String> cameras = new ConcurrentHashMap<>();
	/** Serial to the PTZ command in progress. */
	static final Map<String, EZConstants.EZPTZCommand> moving = new ConcurrentHashMap<>();
	private volatile Thread configThread;
	/** Set by a test or the start command: the camera never hears the Wi-Fi configuration and it times out. */
	public static volatile boolean cameraAbsent;

	public static EZOpenSDK getInstance() { return INSTANCE; }

	/** The app key is not checked; the stand-in works with or without this call. */
	public static boolean initLib(android.app.Application application, String appKey) { return appKey != null; }

	/** The account's token; EzvizAPI.getUserName refuses an empty one. */
	public void setAccessToken(String token) { EzvizAPI.getInstance().accessToken = token; }

	/** A camera on the account, as the EZVIZ cloud would know it (for tests and the start command). */
	public static void addCamera(String serial, String verifyCode) {
		cameras.put(serial, verifyCode == null ? "" : verifyCode);
	}

	static boolean accepts(String serial, String verifyCode) {
		String code = serial == null ? null : cameras.get(serial);
		return code != null && (code.isEmpty() || code.equals(verifyCode));
	}

	/** The camera joins the Wi-Fi and registers with the platform, unless stopped in between; no serial or SSID times out. */
	public void startConfigWifi(Context context, final String serial, final String ssid, String password,
			final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				if (cameraAbsent || serial == null || serial.isEmpty() || ssid == null || ssid.isEmpty()) {
					callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.TIME_OUT);
					return;
				}
				if (!cameras.containsKey(serial)) cameras.put(serial, "");
				callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
				if (configThread == Thread.currentThread())
					callback.onStartConfigWifiCallback(serial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
			}
		});
		configThread = t;
		t.start();
	}

	public void stopConfigWiFi() { configThread = null; }

	public EZPlayer createPlayer(String serial, int cameraNo) { return new EZPlayer(serial, cameraNo, null); }

	public EZPlayer createPlayerWithUrl(String url) { return new EZPlayer(null, 1, url); }

	/** The direction a camera is turning now (null when still). */
	public static EZConstants.EZPTZCommand turning(String serial) { return moving.get(serial); }

	public boolean controlPTZ(String serial, int cameraNo, EZConstants.EZPTZCommand command,
			EZConstants.EZPTZAction action, int speed) throws BaseException {
		if (!cameras.containsKey(serial)) throw new BaseException("device not exist", 400901);
		if (action == EZConstants.EZPTZAction.EZPTZActionSTART) moving.put(serial, command);
		else moving.remove(serial);
		return true;
	}
}
