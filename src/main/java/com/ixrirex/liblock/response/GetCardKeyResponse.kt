/*
 * Decodes the card-key reply: after the 5-byte extended header, 16 key bytes are hex-encoded into
 * privateKey as 32 characters.
 */
package com.ixrirex.liblock.response

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class GetCardKeyResponse : CommonExtendResponse() {
    var privateKey: String? = null
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        subCmdId = buffer.get()
        length = (buffer.get().toInt() and 0xFF).toShort()
        // Exactly 16 bytes are read, so a payload under 21 bytes throws BufferUnderflowException.
        val double = ByteArray(16)
        buffer.get(double)
        privateKey=CryptoUtils.byte2HexStr(double)
        return this
    }
}
