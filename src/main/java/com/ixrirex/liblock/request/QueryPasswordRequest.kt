/*
 * Builds the 64-byte extended query for sub-command 0x5. It writes cmdID, subCmdId, a length byte
 * of 60, keyId padded to 40 bytes and userId padded to 20. optionUserId returns authUserId, which
 * is not part of the written bytes.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class QueryPasswordRequest: CommonExtendRequest() {

    init {
        subCmdId = 0x5
        // 60 is the 40-byte id plus the 20-byte user field that follow the four header bytes.
        length = 60
    }
    override val optionUserId: String? get() {
        return authUserId
    }
    var authUserId: String? = null
    override fun toBytes(): ByteArray {

        val totalLen = 2+1+1+40+20
        val buffer = ByteBuffer.allocate(totalLen)
        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())

        val lockIdByte = ByteArray(40)
        if (keyId != null) {
            // keyId fills the id field; more than 40 encoded bytes makes arraycopy throw.
            val bytes = keyId!!.toByteArray()
            System.arraycopy(bytes, 0, lockIdByte, 0, bytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        if (userId != null) {
            val bytes = userId!!.toByteArray()
            // A null userId leaves the 20-byte field all zero.
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)
        return buffer.array()
    }
}
