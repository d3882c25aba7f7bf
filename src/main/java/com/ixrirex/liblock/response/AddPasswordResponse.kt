/*
 * Decodes the reply to an add-password extended command: a 5-byte header (command id, status,
 * sub-command, unsigned length) followed by a 4-byte big-endian token.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class AddPasswordResponse : CommonExtendResponse() {
    var token: Int = 0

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
