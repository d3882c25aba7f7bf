// Stand-in for the JPush SDK (not served): records the alias and settings the app gives it; pushes arrive as broadcasts with the constants below.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean debugMode, initialized, smartPushEnable = true;
	private static String alias;
	private static int aliasSequence;

	public static void setDebugMode(boolean debug) { debugMode = debug; }

	/**
	 * Only sets a flag; the SDK's init starts its push service and registration.
	 */
	public static void init(Context context) { initialized = true; }

	public static void setSmartPushEnable(Context context, boolean enable) { smartPushEnable = enable; }

	/** An empty alias clears it, as on logout. */
	public static void setAlias(Context context, int sequence, String newAlias) {
		// Only records the values; the SDK sends the alias to its server and reports the result
		// asynchronously to a receiver.
		aliasSequence = sequence;
		alias = newAlias == null || newAlias.isEmpty() ? null : newAlias;
	}

	public static String getAlias() { return alias; }

	public static int getAliasSequence() { return aliasSequence; }

	public static boolean isInitialized() { return initialized; }

	public static boolean isDebugMode() { return debugMode; }

	public static boolean isSmartPushEnable() { return smartPushEnable; }
}
