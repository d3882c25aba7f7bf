// Stand-in for the lock library's utils helpers (not served): logging to android.util.Log.
package utils;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.d(util.Logger.TAG, String.valueOf(msg));
	}
}
