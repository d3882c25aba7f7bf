/*
 * Encodes a volume-setting extended command as a fixed 65-byte big-endian frame: command id,
 * sub-command 12, a payload length byte, zero-padded lock and user ids, then the volume flag.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class SetVolumeRequest : CommonExtendRequest() {
    var volumeFlag: Byte = 0

    init {
        subCmdId = 12
        // 61 counts only the payload after the 4-byte header: a 40-byte lock id, a 20-byte user id
        // and a 1-byte flag.
        length = 61
    }

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(65)
        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())
        val lockIdArr = ByteArray(40)
        // UTF-8 bytes are left-aligned and zero-padded, and an id longer than 40 bytes makes
        // arraycopy throw.
        if (lockId != null) System.arraycopy(
            lockId!!.toByteArray(), 0,
            lockIdArr, 0, lockId!!.toByteArray().size
        )
        buffer.put(lockIdArr)
        val userIdArr = ByteArray(20)
        if (userId != null) System.arraycopy(
            userId!!.toByteArray(), 0,
            userIdArr, 0, userId!!.toByteArray().size
        )
        buffer.put(userIdArr)
        buffer.put(volumeFlag)
        return buffer.array()
    }
}
