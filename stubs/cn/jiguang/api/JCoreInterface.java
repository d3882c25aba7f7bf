// Stand-in for the JCore SDK (not served): records the wake setting.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
	private static boolean wakeEnable = true;

	/**
	 * Only stores the flag and ignores the context, while the JCore SDK applies the setting to its
	 * wake-up behaviour.
	 */
	public static void setWakeEnable(Context context, boolean enable) { wakeEnable = enable; }

	public static boolean isWakeEnable() { return wakeEnable; }
}
