/*
 * Decodes an add-user reply in which status comes last: a command id, a 40-byte lock id turned
 * into text by ByteTextUtils, a 4-byte token, then the status byte.
 */
package com.ixrirex.liblock.response

import util.ByteTextUtils

import java.nio.ByteBuffer

class AddUserResponse : AbsResponse() {
    var lockId: String? = null
    var token: Int = 0
    var authKey: String? = null
    var authCode: String? = null

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        val lockIdArray = ByteArray(40).also {
            buffer.get(it)
        }

        lockId = ByteTextUtils.bytesToText(lockIdArray)
        token = buffer.int
        status = buffer.get()

        return this
    }
}
