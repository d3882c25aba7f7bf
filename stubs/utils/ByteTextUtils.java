// Stand-in for the lock library's utils helpers (not served): zero-padded byte fields to text.
package utils;

public class ByteTextUtils {
	/** UTF-8 text up to the first zero byte. */
	public static String decode(byte[] data) {
		return util.ByteTextUtils.bytesToText(data);
	}
}
