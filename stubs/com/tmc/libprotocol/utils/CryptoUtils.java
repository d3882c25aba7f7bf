// Stand-in for com.tmc.libprotocol (not served): hex, MD5, AES (JDK) and SM4 (BouncyCastle) for the lock frames.
package com.tmc.libprotocol.utils;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	/** Key of cipher mode 1 (AES-128). */
	public static final byte[] AES_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** Two lower-case hex digits per byte; null gives "". */
	public static String byte2HexStr(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	/** "0a1B" gives {0x0a, 0x1b}; null or empty gives an empty array; an odd last digit is dropped. */
	public static byte[] hexStr2Byte(String hex) {
		if (hex == null) {
			return new byte[0];
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not a hex string: " + hex);
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}

	/** 16-byte MD5 digest; null gives null. */
	public static byte[] md5(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String md52HexStr(byte[] data) {
		return byte2HexStr(md5(data));
	}

	/** AES/ECB/PKCS5 over the first len bytes. */
	public static byte[] aesEnc(byte[] data, int len, byte[] key) {
		return aes(Cipher.ENCRYPT_MODE, data, len, key);
	}

	public static byte[] aesDec(byte[] data, int len, byte[] key) {
		return aes(Cipher.DECRYPT_MODE, data, len, key);
	}

	private static byte[] aes(int mode, byte[] data, int len, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(fitKey(key), "AES"));
			return cipher.doFinal(data == null ? new byte[0] : data, 0, data == null ? 0 : Math.min(len, data.length));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES failed", e);
		}
	}

	/**
	 * SM4/ECB/PKCS7 over the first len bytes, so the output is the input rounded up to the next
	 * 16 bytes. The key is fitted to 16 bytes: a 17-byte lock id loses its last byte, a shorter
	 * key is padded with zeros.
	 */
	public static byte[] sm4Enc(byte[] data, int len, byte[] key) {
		return sm4(true, data, len, key);
	}

	public static byte[] sm4Dec(byte[] data, int len, byte[] key) {
		return sm4(false, data, len, key);
	}

	private static byte[] sm4(boolean encrypt, byte[] data, int len, byte[] key) {
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
		cipher.init(encrypt, new KeyParameter(fitKey(key)));
		int n = data == null ? 0 : Math.min(len, data.length);
		byte[] out = new byte[cipher.getOutputSize(n)];
		try {
			int done = cipher.processBytes(data == null ? new byte[0] : data, 0, n, out, 0);
			done += cipher.doFinal(out, done);
			return done == out.length ? out : Arrays.copyOf(out, done);
		} catch (InvalidCipherTextException e) {
			throw new IllegalStateException("SM4 failed", e);
		}
	}

	private static byte[] fitKey(byte[] key) {
		return Arrays.copyOf(key == null ? new byte[0] : key, 16);
	}
}
