/*
 * Decodes a card-control reply and, unlike AddCardResponse, keeps the 20-byte card field as raw
 * bytes.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class ControlCardResponse: CommonExtendResponse() {
    var token = 0
    var completeFlag: Byte = 0
    var cardNo = ByteArray(20)
    override fun fromBytes(payload: ByteArray):AbsResponse{
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        subCmdId = buffer.get()
        length = (buffer.get().toInt() and 0xFF).toShort()
        token = buffer.int
        completeFlag = buffer.get()
        // This fills the existing cardNo array in place, so any holder of that array sees the new
        // bytes.
        buffer[cardNo]
        return this
    }
}
