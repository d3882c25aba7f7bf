/*
 * Parses a time-sync reply, reading only the 2-byte command id and the status byte.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 时间同步指令返回
 */
class SynchronizeTimeResponse : AbsResponse() {
    override fun fromBytes(payload: ByteArray): AbsResponse {
        var bb = ByteBuffer.wrap(payload)
        cmdID = bb.getShort()
        status = bb.get()
        return this
    }
}
