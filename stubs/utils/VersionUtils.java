// Stand-in for the lock library's utils helpers (not served): byte slices and big-endian ints.
package utils;

import java.util.Arrays;

public class VersionUtils {
	/** Bytes from (inclusive) to (exclusive). */
	public static byte[] slice(byte[] data, int from, int to) {
		return Arrays.copyOfRange(data, from, to);
	}

	/** Big-endian value of up to 4 bytes: {1,2,0,3} gives 0x01020003. */
	public static int bytesToInt(byte[] data) {
		int value = 0;
		for (byte b : data) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}
}
