/*
 * Encodes a time-synchronization request as a fixed 86-byte big-endian frame: 2-byte command id,
 * 40-byte lock id, 20-byte user id, 4-byte nowTime and a 20-byte nbDomainIP field, all strings
 * zero-padded.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class SynchronizeTimeRequest : AbsRequest() {
    /**
     * toBytes writes this value as it is and does not read the clock, so it must be set before
     * encoding or 0 is sent.
     */
    var nowTime = 0
    var nbDomainIP: String? = null

    init {
        cmdID = 12297
    }

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(86)
        buffer.putShort(cmdID)
        val lockIdArr = ByteArray(40)
        if (lockId != null) {
            System.arraycopy(lockId!!.toByteArray(), 0, lockIdArr, 0, lockId!!.toByteArray().size)
        }
        buffer.put(lockIdArr)
        val userIdArr = ByteArray(20)
        if (userId != null) {
            System.arraycopy(userId!!.toByteArray(), 0, userIdArr, 0, userId!!.toByteArray().size)
        }
        buffer.put(userIdArr)
        buffer.putInt(nowTime)
        val nbDomainIPArr = ByteArray(20)
        if (nbDomainIP != null) {
            System.arraycopy(
                nbDomainIP!!.toByteArray(), 0, nbDomainIPArr, 0,
                nbDomainIP!!.toByteArray().size
            )
        }
        buffer.put(nbDomainIPArr)
        return buffer.array()
    }
}
