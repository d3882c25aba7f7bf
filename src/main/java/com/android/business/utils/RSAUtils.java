/*
 * Generates RSA key pairs as Base64 strings and encrypts or decrypts short strings with RSA PKCS#1
 * padding through the BC provider. createKeys emits the public key in X.509 form and the private
 * key in PKCS#8 form, which publicEncrypt and getPrivateKey parse back. publicEncrypt returns null
 * on failure, while privateDecrypt throws.
 */
package com.android.business.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAUtils {

    public static final String CHARSET = "UTF-8";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String PUBLIC_KEY = "publicKey";
    public static final String PRIVATE_KEY = "privateKey";
    /**
     * PKCS#1 padding caps the plaintext at key bytes minus 11, so a 1024-bit key takes at most 117
     * bytes per call.
     */
    public static final String TRANSFORM = "RSA/NONE/PKCS1Padding";

    /**
     * 生成公钥和私钥
     *
     * @throws IllegalArgumentException
     */
    public static Map<String, String> createKeys(int keySize) {
        // 为RSA算法创建一个KeyPairGenerator对象
        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance(RSA_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("No such algorithm-->[" + RSA_ALGORITHM + "]");
        }

        // 初始化KeyPairGenerator对象,密钥长度
        kpg.initialize(keySize);
        // 生成密匙对
        KeyPair keyPair = kpg.generateKeyPair();
        // 得到公钥
        Key publicKey = keyPair.getPublic();
        // NO_WRAP keeps the key on a single line.
        String publicKeyStr = new String(Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP));
        // 得到私钥
        Key privateKey = keyPair.getPrivate();
        String privateKeyStr = new String(Base64.encode(privateKey.getEncoded(), Base64.NO_WRAP));
        Map<String, String> keyPairMap = new HashMap<String, String>();
        keyPairMap.put(PUBLIC_KEY, publicKeyStr);
        keyPairMap.put(PRIVATE_KEY, privateKeyStr);

        return keyPairMap;
    }

    /**
     * 公钥加密
     *
     * @param publicKey  密钥字符串（经过base64编码）
     */
    public static String publicEncrypt(String data, String publicKey) {
        try {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo, the form createKeys returns under
            // PUBLIC_KEY.
            byte[] datas = Base64.decode(publicKey,Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PublicKey publicKey1 = keyFactory.generatePublic(new X509EncodedKeySpec(datas));
            Cipher cipher = Cipher.getInstance(TRANSFORM, "BC");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey1);
            // getBytes uses the platform default charset, not CHARSET, and privateDecrypt's new
            // String does the same, so both ends must share that default.
            byte[] bytes = cipher.doFinal(data.getBytes());
            // DEFAULT flags insert line breaks into the Base64 output.
            return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RSAPrivateKey getPrivateKey(String privateKey) throws
            NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects Base64 of a PKCS#8 encoding, the form createKeys returns under PRIVATE_KEY.
        byte[] decodedKey = android.util.Base64.decode(privateKey,android.util.Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
    }

    /**
     * 私钥解密
     */
    public static String privateDecrypt(String data, RSAPrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORM, "BC");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            byte[] decode = android.util.Base64.decode(data, Base64.NO_WRAP);

            byte[] result = cipher.doFinal(decode);

            return new String(result);
        } catch (Exception e) {
            // Wraps every failure, and the message includes the input text.
            throw new RuntimeException("解密字符串[" + data + "]时遇到异常", e);
        }
    }
}
