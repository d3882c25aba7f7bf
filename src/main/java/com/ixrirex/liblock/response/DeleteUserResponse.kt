/*
 * Decodes a delete-user reply in which the token comes before status: a 2-byte command id, a
 * 4-byte token, then the status byte.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class DeleteUserResponse:AbsResponse() {
    var token = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        token = buffer.int
        status = buffer.get()
        return this
    }
}
