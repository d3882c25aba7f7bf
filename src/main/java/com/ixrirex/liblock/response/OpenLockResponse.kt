package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class OpenLockResponse : AbsResponse() { //开门
    var token = 0
    var power: Byte = 0
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        // Here the token comes before the status, whereas the other replies read the status right
        // after the command id.
        token = reader.int
        status = reader.get()
        power = reader.get()
        return this
    }

    override fun toString(): String {
        return "OpenLockResponse{" +
                "token=" + token +
                ", power=" + power +
                ", cmdID=" + cmdID +
                ", status=" + status +
                '}'
    }
}
