/*
 * Decodes the reply to an add-card extended command: the header, a 4-byte token, a completion flag
 * and a 20-byte card field.
 */
package com.ixrirex.liblock.response

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class AddCardResponse : CommonExtendResponse() {
    var token = 0
    var completeFlag: Byte = 0
    var cardNo: String? = null
    var isSecurity: Byte = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        subCmdId = buffer.get()
        // Masking with 0xFF reads the length as unsigned, so the byte 0xC8 becomes 200 instead of
        // -56.
        length = (buffer.get().toInt() and 0xFF).toShort()
        token = buffer.int
        completeFlag = buffer.get()
        val cardNoByte = ByteArray(20)
        buffer[cardNoByte]
        // isSecurity is taken from byte index 10, but cardNo still hex-encodes all 20 bytes (40
        // characters).
        isSecurity = cardNoByte[10]
        cardNo= CryptoUtils.byte2HexStr(cardNoByte)
        return this
    }
}
