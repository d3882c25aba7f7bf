/*
 * Maps each algorithm choice to the name string that is passed to the JCA getInstance calls.
 */
package com.android.business.utils;

/**
 *
 * 脱敏/加密/解密时需要的算法
 */
public enum EncryptType {
    MD5("MD5"), SSL("SSL"), TLS("TLS"), SHA512("SHA-512"), AES("AES"), AES_ECB_PKCS5("AES/ECB/PKCS5Padding"), AES_CBC_PKCS5("AES/CBC/PKCS7Padding");

    private String type;

    EncryptType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
