/*
 * Builds the extended command for sub-command 1 that carries a gateway address. After cmdID,
 * subCmdId and a length byte come nbGwIp in a 20-byte field and nbGwPort in a 6-byte field, both
 * written as text bytes and zero-padded on the right.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class NbGatewayRequest: CommonExtendRequest() {
    init {
        subCmdId = 1
        length = (20 + 6).toShort()
    }
    var nbGwIp: String? = null
    var nbGwPort: String? = null

    override val optionUserId: String? get() {
        return superAdminId
    }

    override fun toBytes(): ByteArray {

        // length is 26, so the frame is 2+1+1+26 = 30 bytes; changing either field width needs
        // length changed with it.
        val totalLen = 2 + 1 + 1 + length
        val buffer = ByteBuffer.allocate(totalLen)

        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())

        val nbIpArray = ByteArray(20)
        if (nbGwIp != null) {
            val nbGwIpBytes = nbGwIp!!.toByteArray()
            System.arraycopy(nbGwIpBytes, 0, nbIpArray, 0, nbGwIpBytes.size)
        }
        buffer.put(nbIpArray)

        val nbPortArray = ByteArray(6)
        if (nbGwPort != null) {
            // The port goes out as its characters, so "5683" fills 4 bytes plus 2 zeros; more than
            // 6 bytes makes arraycopy throw.
            val gwPortBytes = nbGwPort!!.toByteArray()
            System.arraycopy(gwPortBytes, 0, nbPortArray, 0, gwPortBytes.size)
        }
        buffer.put(nbPortArray)

        return buffer.array()
    }
}
