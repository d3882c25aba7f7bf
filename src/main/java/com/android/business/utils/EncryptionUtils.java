/*
 * Decrypts hex-encoded AES ciphertext with a key supplied by the caller, in ECB or CBC mode, and
 * returns the input unchanged on any failure.
 */
package com.android.business.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    /**
     * AES解密
     */
    public static String decryptWithAES(String myAES,String key) {
        try {
            // The UTF-8 bytes of the key text must be 16, 24 or 32 long to form an AES key; any
            // other length fails and the input comes back unchanged.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), EncryptType.AES.getType());
            Cipher cipher = Cipher.getInstance(EncryptType.AES_ECB_PKCS5.getType());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Uppercased because HexUtil recognizes only the digits 0-9 and A-F.
            byte[] decodeHex = HexUtil.hexStringToBytes(myAES.toUpperCase());
            byte[] returnArray = cipher.doFinal(decodeHex);
            return new String(returnArray, "UTF-8");
        } catch (Exception e) {
            return myAES;
        }
    }

    /**
     * AES CBC解密
     */
   public static String decryptWithAESWithIV(String myAES,String key,String iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), EncryptType.AES.getType());
            Cipher cipher = Cipher.getInstance(EncryptType.AES_CBC_PKCS5.getType());
            // CBC needs a 16-byte IV; getBytes uses the platform default charset, so a
            // 16-character ASCII string fits.
            byte[] ivBytes = iv.getBytes();
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,new IvParameterSpec(ivBytes));
            byte[] decodeHex = HexUtil.hexStringToBytes(myAES.toUpperCase());
            byte[] returnArray = cipher.doFinal(decodeHex);
            return new String(returnArray, "UTF-8");
        } catch (Exception e) {
            return myAES;
        }
    }
}
