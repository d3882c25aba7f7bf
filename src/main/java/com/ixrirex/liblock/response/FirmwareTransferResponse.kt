/*
 * Reads only the 2-byte command id and the status byte of a firmware-transfer reply and ignores
 * any later bytes.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class FirmwareTransferResponse : AbsResponse() {
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        return this
    }
}
