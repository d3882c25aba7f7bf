/*
 * Builds the delete-card sub-command: header, acting user, key ID, user ID, card index, action,
 * validity window, token, auth code length and hex-decoded auth code. Unlike CommKeyRequest, the
 * auth code is not computed here and must be set before toBytes runs.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

internal class DeleteCardRequest : CommonExtendRequest() {
    var cardIndex = 0.toByte()
    var startTime = 0
    var endTime = 0
    var action = 0x01.toByte()
    var authUserId: String? = null

    init {
        subCmdId = 0x11.toByte()
        length = 95.toShort()
    }

    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // 13 is three ints plus the auth length byte; length 95 counts from after the header
        // through that length byte, excluding the auth code.
        val bb = ByteBuffer.allocate(4 + 20 + 40 + 20 + 1 + 1 + 13 + authCodeLen.toInt())
        bb.putShort(cmdID)
        bb.put(subCmdId)
        bb.put(length.toByte())
        bb.put(ByteArray(20).also {
            if (null != optionUserId) optionUserId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(40).also {
            if (null != keyId) keyId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(20).also {
            if (null != userId) userId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(cardIndex)
        bb.put(action)
        bb.putInt(startTime)
        bb.putInt(endTime)
        bb.putInt(token)
        bb.put(authCodeLen)
        // With no auth code the tail stays zero-filled; a decoded code longer than authCodeLen
        // overflows the buffer.
        if (null != authCode) bb.put(CryptoUtils.hexStr2Byte(authCode))
        return bb.array()
    }

}
