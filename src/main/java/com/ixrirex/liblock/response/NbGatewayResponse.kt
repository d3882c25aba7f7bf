/*
 * Parses a gateway reply header: a two-byte big-endian command id, the status and sub-command
 * bytes, then a length byte read as unsigned.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class NbGatewayResponse : CommonExtendResponse() {

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        this.cmdID = reader.short
        this.status = reader.get()
        this.subCmdId = reader.get()
        this.length = (reader.get().toInt() and 0xFF).toShort()
        return this
    }


}
