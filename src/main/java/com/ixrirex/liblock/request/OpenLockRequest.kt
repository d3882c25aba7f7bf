/*
 * Serializes the open-lock command 0x3005 into a big-endian frame. It writes the command id, keyId
 * padded into a 40-byte id field, userId padded to 20 bytes, the one-byte open mode, the four-byte
 * open time and the token, then a length-prefixed auth code.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class OpenLockRequest: AbsRequest() {
    var openMode: Byte = 0
    var openTime: Int = 0

    init {
        cmdID = 0x3005.toShort()
    }

    override fun toBytes(): ByteArray{
        // With authCodeLen 16 this is 2+40+20+1+4+4+1+16 = 88 bytes.
        val totalLen = 2 + 40 + 20 + 1 + 4 + 4+1 + authCodeLen
        val buffer = ByteBuffer.allocate(totalLen)

        buffer.putShort(cmdID)

        val lockIdByte = ByteArray(40)
        // keyId, not lockId, fills the 40-byte id field here.
        if (keyId != null) {
            val lockIdBytes = keyId!!.toByteArray()
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        // The user field comes straight from userId; optionUserId is not consulted.
        if (userId != null) {
            val bytes = userId!!.toByteArray()
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)

        buffer.put(openMode)
        buffer.putInt(openTime)
        buffer.putInt(token)
        buffer.put(authCodeLen)
        if (authCode != null) {
            // The decoded auth code must fit in authCodeLen bytes; fewer bytes leave zeros at the
            // end.
            buffer.put(CryptoUtils.hexStr2Byte(authCode!!))
        }

        return buffer.array()
    }
}
