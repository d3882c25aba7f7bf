// Stand-in for the lock library's CRC helper (not served): CRC-32 of a firmware image.
package e;

import java.util.zip.CRC32;

public class a_2 {
	/** CRC-32 (as used by zip) of data[0..len); null or len 0 gives 0. */
	public static int a(byte[] data, int len) {
		if (data == null || len <= 0) {
			return 0;
		}
		CRC32 crc = new CRC32();
		crc.update(data, 0, Math.min(len, data.length));
		return (int) crc.getValue();
	}
}
