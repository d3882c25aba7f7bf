/*
 * Parses a reset reply whose 4-byte token comes after the command id and before the status byte,
 * unlike the other replies.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 重置门锁指令返回
 * @property token Int
 */
class ResetLockResponse : AbsResponse() {
    var token: Int = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val bb = ByteBuffer.wrap(payload)
        cmdID = bb.getShort()
        token = bb.getInt()
        status = bb.get()
        return this
    }
}
