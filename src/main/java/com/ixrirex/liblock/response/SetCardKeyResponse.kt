/*
 * Parses a card-key extended reply: command id, status, sub-command id, an unsigned length byte,
 * then a completion flag byte.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class SetCardKeyResponse : CommonExtendResponse() {
    var completeFlag: Byte = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val bb = ByteBuffer.wrap(payload)
        cmdID = bb.getShort()
        status = bb.get()
        subCmdId = bb.get()
        length = bb.get().toUnsignByte()
        completeFlag = bb.get() //是否设置完成
        return this
    }
}
