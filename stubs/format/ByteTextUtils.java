// Stand-in for the lock library's format helpers (not served): zero-padded byte fields to text.
package format;

public class ByteTextUtils {
	/** UTF-8 text up to the first zero byte. */
	public static String bytesToString(byte[] data) {
		return util.ByteTextUtils.bytesToText(data);
	}
}
