// Stand-in for the lock library's utils helpers (not served): millisecond times as local date-time text.
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
	/** "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
	public static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}
}
