// Stand-in for the lock library's util helpers (not served): logging to android.util.Log.
package util;

import android.util.Log;

public class Logger {
	public static final String TAG = "ICINLock";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
