/*
 * Reads a delete-fingerprint reply as command id, status, sub-command, unsigned length and a
 * 4-byte token, 9 bytes in all, and shorter payloads throw BufferUnderflowException.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class DeleteFingerprintResponse : CommonExtendResponse(){
    var token = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        subCmdId = buffer.get()
        length = (buffer.get().toInt() and 0xFF).toShort()
        token = buffer.int
        return this
    }
}
