// Stand-in for the lock library's util helpers (not served): zero-padded byte fields to text.
package util;

import java.nio.charset.StandardCharsets;

public class ByteTextUtils {
	/** UTF-8 text up to the first zero byte: {'A','1',0,0} gives "A1". */
	public static String bytesToText(byte[] data) {
		if (data == null) {
			return null;
		}
		int end = 0;
		while (end < data.length && data[end] != 0) {
			end++;
		}
		return new String(data, 0, end, StandardCharsets.UTF_8);
	}
}
