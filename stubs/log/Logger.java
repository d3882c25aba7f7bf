// Stand-in for the lock library's log helper (not served): messages go to android.util.Log.
package log;

import android.app.Application;
import android.util.Log;

public class Logger {
	public static final String TAG = "ICINLock";

	/** Nothing to set up: messages go to android.util.Log under TAG. */
	public static void init(Application app) {
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
