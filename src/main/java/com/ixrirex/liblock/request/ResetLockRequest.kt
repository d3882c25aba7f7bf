/*
 * Serializes the reset command 0x3004. It writes the command id, lockId padded to 40 bytes,
 * superAdminId padded to 20, the four-byte token, and the auth code preceded by its length byte.
 * Unlike the open-lock request, the user field comes from superAdminId.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class ResetLockRequest : AbsRequest() {

    init {
        cmdID = 0x3004
    }

    override val optionUserId: String? get() {
        return superAdminId
    }

    override fun toBytes(): ByteArray {

        // With authCodeLen 16: 2+40+20+4+1+16 = 83 bytes.
        val totalLen = 2 + 40 + 20 + 4 + 1+authCodeLen
        val buffer = ByteBuffer.allocate(totalLen)
        buffer.putShort(cmdID)

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            val lockIdBytes = lockId!!.toByteArray()
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        // A null superAdminId leaves the 20-byte field all zero.
        if (superAdminId != null) {
            val bytes = superAdminId!!.toByteArray()
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)

        buffer.putInt(token)

        buffer.put(authCodeLen)
        // With authCode null only the length byte is written, and the authCodeLen bytes reserved
        // after it stay zero.
        if (authCode != null) {
            buffer.put(CryptoUtils.hexStr2Byte(authCode!!))
        }

        return buffer.array()
    }
}
