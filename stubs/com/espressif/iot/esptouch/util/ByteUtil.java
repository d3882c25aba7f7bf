// Stand-in for the ESP-Touch library (not served): string to bytes.
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
	public static byte[] getBytesByString(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
