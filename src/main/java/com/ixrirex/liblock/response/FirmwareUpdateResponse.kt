/*
 * Decodes a firmware-update reply laid out as a 2-byte command id, a 4-byte token, then the status
 * byte.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class FirmwareUpdateResponse : AbsResponse() {
    var progress = 0
    var token = 0
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        token = buffer.int
        status = buffer.get()
        return this
    }
}
