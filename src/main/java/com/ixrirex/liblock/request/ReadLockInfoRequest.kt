/*
 * Builds the 62-byte read-lock-info command 0x300A, with the tag set to 0x10 at construction. It
 * writes the two-byte command id, lockId zero-padded to 40 bytes and userId zero-padded to 20,
 * with no token or auth code.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class ReadLockInfoRequest: AbsRequest() {

    init {
        cmdID = 0x300A.toShort()
        tag = 0x10.toByte()
    }

    override fun toBytes(): ByteArray {

        val totalLen = 2 + 40 + 20
        val buffer = ByteBuffer.allocate(totalLen)
        buffer.putShort(cmdID)

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            val lockIdBytes = lockId!!.toByteArray()
            // Each id must encode to at most its field width, 40 or 20 bytes, or arraycopy throws.
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        if (userId != null) {
            val bytes = userId!!.toByteArray()
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)

        return buffer.array()
    }
}
