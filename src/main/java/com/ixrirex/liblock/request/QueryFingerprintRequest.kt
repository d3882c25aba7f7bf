/*
 * Builds the extended query for sub-command 0xA. It writes cmdID, subCmdId, a length byte of 60,
 * keyId padded to 40 bytes and userId padded to 20. optionUserId returns authUserId, which toBytes
 * does not write.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class QueryFingerprintRequest: CommonExtendRequest() {

    init {
        subCmdId = 0xA
        // 60 counts the payload after the header: the 40-byte id plus the 20-byte user field.
        length = 60
    }
    override val optionUserId: String? get() {
        return authUserId
    }
    var authUserId: String? = null
    override fun toBytes(): ByteArray {

        val totalLen = 2+1+1+40+20+authCodeLen
        val buffer = ByteBuffer.allocate(totalLen)
        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())

        val lockIdByte = ByteArray(40)
        if (keyId != null) {
            // keyId, not lockId, fills the 40-byte id field; it must encode to at most 40 bytes.
            val bytes = keyId!!.toByteArray()
            System.arraycopy(bytes, 0, lockIdByte, 0, bytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        if (userId != null) {
            val bytes = userId!!.toByteArray()
            // userId must encode to at most 20 bytes; the rest of the field stays zero.
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)
        return buffer.array()
    }
}
