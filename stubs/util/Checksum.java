// Stand-in for the lock library's util helpers (not served): frame checksum, the sum of the unsigned bytes.
package util;

public class Checksum {
	/** Sum of data[0..len) as unsigned bytes; callers keep the low 16 bits. */
	public static int calculate(byte[] data, int len) {
		int sum = 0;
		if (data != null) {
			for (int i = 0; i < Math.min(len, data.length); i++) {
				sum += data[i] & 0xFF;
			}
		}
		return sum;
	}
}
