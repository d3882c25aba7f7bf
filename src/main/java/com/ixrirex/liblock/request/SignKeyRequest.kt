/*
 * Builds a signed key request: command id, zero-padded lock, key and super-admin ids, the current
 * Unix time in seconds, the auth-code length, then the auth code. SignatureUtils.lockAuthSign
 * signs the same ids and timestamp written into the frame. Each toBytes call takes a fresh
 * timestamp, overwrites authCode and produces a new signature.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import auth.SignatureUtils

import util.Logger

import java.nio.ByteBuffer

class SignKeyRequest : AbsRequest() {
    private var nowTime = 0

    init {
        tag = 2
        cmdID = 12434
        authCodeLen = 16
    }

    override fun toBytes(): ByteArray {
        // 107 = 2 cmdID + 40 + 40 + 20 id bytes + 4 time bytes + 1 length byte, so with
        // authCodeLen 16 the frame is 123 bytes.
        val buffer = ByteBuffer.allocate(authCodeLen + 107)
        buffer.putShort(cmdID)
        val lockIdArr = ByteArray(40)
        if (lockId != null) {
            System.arraycopy(lockId!!.toByteArray(), 0, lockIdArr, 0, lockId!!.toByteArray().size)
        }
        buffer.put(lockIdArr)
        val keyIdArr = ByteArray(40)
        if (keyId != null) {
            System.arraycopy(keyId!!.toByteArray(), 0, keyIdArr, 0, keyId!!.toByteArray().size)
        }
        buffer.put(keyIdArr)
        val superAdminIdArr = ByteArray(20)
        if (superAdminId != null) {
            System.arraycopy(superAdminId!!.toByteArray(), 0, superAdminIdArr, 0,
                superAdminId!!.toByteArray().size
            )
        }
        buffer.put(superAdminIdArr)
        nowTime = (System.currentTimeMillis() / 1000).toInt()
        buffer.putInt(nowTime)
        buffer.put(authCodeLen)
        Logger.log("lockId: $lockId, keyId:$keyId, superAdminId:$superAdminId, nowTime:$nowTime")
        authCode = SignatureUtils.lockAuthSign(lockId, keyId, superAdminId, nowTime)
        // A null code leaves the last authCodeLen bytes zero, and a decoded code longer than that
        // makes put throw BufferOverflowException.
        if (authCode != null) {
            buffer.put(CryptoUtils.hexStr2Byte(authCode!!))
        }
        return buffer.array()
    }
}
