/*
 * Frames one firmware chunk: command ID, token, total file size, chunk offset and length, then the
 * chunk bytes.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

internal class FirmwareTransferRequest : AbsRequest() {

    var dataOffset = 0
    var data: ByteArray? = null
    var fileSize = 0
    var dataLen = 0

    init {
        cmdID = 0x300C
        tag = 0x10
    }

    override fun toBytes(): ByteArray {
        // A data array shorter than dataLen leaves zero padding; a longer one overflows.
        val bb = ByteBuffer.allocate(10 + 4 + 4 + dataLen)
        bb.putShort(cmdID)
        bb.putInt(token)
        bb.putInt(fileSize)
        bb.putInt(dataOffset)
        bb.putInt(dataLen)
        data?.let { bb.put(it) }
        return bb.array()
    }

}
