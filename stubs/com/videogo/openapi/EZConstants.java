// Stand-in for the EZVIZ SDK (not served): Wi-Fi config states, PTZ commands and the player's handler messages.
package com.videogo.openapi;

public class EZConstants {
	public enum EZWifiConfigStatus { DEVICE_WIFI_CONNECTED, DEVICE_PLATFORM_REGISTED, TIME_OUT }

	public enum EZPTZCommand { EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight }

	public enum EZPTZAction { EZPTZActionSTART, EZPTZActionSTOP }

	/** Message ids the player sends to its handler. */
	public static class EZRealPlayConstants {
		public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
		public static final int MSG_REALPLAY_PLAY_FAIL = 103;
		public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
		public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
	}
}
