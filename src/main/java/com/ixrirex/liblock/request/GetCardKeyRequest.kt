/*
 * Builds the 44-byte extended command for sub-command 0x15. It writes cmdID, subCmdId and a length
 * byte of 40, then the lock id zero-padded to 40 bytes, which is the only payload.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class GetCardKeyRequest: CommonExtendRequest() {

    init {
        subCmdId = 0x15
        length = 40
    }

    override val optionUserId: String? get() {
        return superAdminId
    }

    override fun toBytes(): ByteArray {

        // 2 + 1 + 1 header bytes plus the 40-byte id that length announces.
        val totalLen = 2 + 1 + 1 + 40
        val buffer = ByteBuffer.allocate(totalLen)

        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            val lockIdBytes = lockId!!.toByteArray()
            // lockId longer than 40 encoded bytes makes arraycopy throw.
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        return buffer.array()

    }
}
