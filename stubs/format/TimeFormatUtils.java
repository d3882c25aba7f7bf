// Stand-in for the lock library's format helpers (not served): millisecond times as local date-time text.
package format;

public class TimeFormatUtils {
	/** "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
	public static String formatTime(long millis) {
		return utils.TimeFormatUtils.format(millis);
	}
}
