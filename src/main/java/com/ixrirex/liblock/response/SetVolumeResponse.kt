/*
 * Parses a volume reply into command id, status, sub-command id and an unsigned length byte;
 * nothing follows.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class SetVolumeResponse : CommonExtendResponse() {
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val bb = ByteBuffer.wrap(payload)
        cmdID = bb.getShort()
        status = bb.get()
        subCmdId = bb.get()
        length = bb.get().toUnsignByte()
        return this
    }
}
