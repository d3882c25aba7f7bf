/*
 * Builds the 66-byte read-record command 0x3008. It writes the command id, lockId padded to 40
 * bytes and userId padded to 20, then from and to as two big-endian shorts. No order between from
 * and to is checked; both are written as set.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class ReadLockRecordRequest: AbsRequest() {

    /**
     * Written last, in this order, as signed 16-bit values; a value above 32767 cannot be held in
     * these fields.
     */
    var from: Short = 0
    var to:Short = 0
    init {
        cmdID = 0x3008.toShort()
    }

    override fun toBytes(): ByteArray {

        val totalLen = 2 + 40 + 20 + 2 + 2
        val buffer = ByteBuffer.allocate(totalLen)
        buffer.putShort(cmdID)

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            val lockIdBytes = lockId!!.toByteArray()
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        if (userId != null) {
            val bytes = userId!!.toByteArray()
            // userId must encode to at most 20 bytes or arraycopy throws.
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)
        buffer.putShort(from)
        buffer.putShort(to)
        return buffer.array()
    }

}
